/*
 * Each factory only captures the presenter and, where given, the body, and returns a suspend
 * lambda, so nothing is sent until that lambda runs. Every run builds a fresh helper or makes a
 * fresh presenter call, so running one lambda twice sends its request twice. The body is captured
 * by reference, not copied, so the lambda hands over the object as it is when it runs. Helpers are
 * started in different ways (send, execute, invoke or request), and some jobs call presenter
 * methods instead.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.TtRequestBody

/**
 * The jobs ActivityPublishPresenter hands to globalScopeAsync: each runs the request helper of
 * this package that does the work.
 */
internal fun foodInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = { FoodInvitationRequest(presenter, body).send() }

/**
 * Unlike the food job, this one goes to a method on the presenter itself, as the friend,
 * latelyPush and latelyUser jobs do.
 */
internal fun travelInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = { presenter.postTravelInvitation(body) }

internal fun foodUpdateInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = { FoodUpdateInvitationRequest(presenter, body).send() }

internal fun travelUpdateInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = { presenter.postTravelUpdateInvitation(body) }

/**
 * The bar and business helpers start with execute rather than send.
 */
internal fun barUpdateInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = { BarUpdateInvitationRequest(presenter, body).execute() }

internal fun businessUpdateInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = { BusinessUpdateInvitationRequest(presenter, body).execute() }

/**
 * OtherUpdateInvitation is called as a function through its invoke operator, as OtherInvitation
 * and ObtainExportObject are below.
 */
internal fun otherUpdateInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = { OtherUpdateInvitation(presenter, body)() }

internal fun friendUpdateInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = { presenter.friendUpdateInvitation(body) }

internal fun barInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = { BarInvitationRequest(presenter, body).execute() }

internal fun businessInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = { BusinessInvitationRequest(presenter, body).execute() }

internal fun otherInvitationJob(presenter: ActivityPublishPresenter, body: InviteBean): suspend () -> Unit = { OtherInvitation(presenter, body)() }

internal fun latelyPushJob(presenter: ActivityPublishPresenter, body: TtRequestBody): suspend () -> Unit = { presenter.latelyPush(body) }

/**
 * There is no body here: the helper is built from the presenter alone, as with requestBalanceJob.
 */
internal fun freeFrequencyJob(presenter: ActivityPublishPresenter): suspend () -> Unit = { FreeFrequencyRequest(presenter).send() }

internal fun latelyUserJob(presenter: ActivityPublishPresenter): suspend () -> Unit = { presenter.latelyUser() }

internal fun obtainExportObjectJob(presenter: ActivityPublishPresenter, body: TtRequestBody): suspend () -> Unit = { ObtainExportObject(presenter, body)() }

/**
 * The cost, time, setting, balance and tag jobs each build a RequestCoroutine helper and call its
 * request method.
 */
internal fun requestCostJob(presenter: ActivityPublishPresenter, body: TtRequestBody): suspend () -> Unit = { CostRequestCoroutine(presenter, body).request() }

internal fun requestEstimatedTimeJob(presenter: ActivityPublishPresenter, body: TtRequestBody): suspend () -> Unit = { EstimatedTimeRequestCoroutine(presenter, body).request() }

internal fun requestDepartureTimeJob(presenter: ActivityPublishPresenter, body: TtRequestBody): suspend () -> Unit = { DepartureTimeRequestCoroutine(presenter, body).request() }

internal fun requestSettingJob(presenter: ActivityPublishPresenter, body: TtRequestBody): suspend () -> Unit = { SettingRequestCoroutine(presenter, body).request() }

internal fun requestBalanceJob(presenter: ActivityPublishPresenter): suspend () -> Unit = { BalanceRequestCoroutine(presenter).request() }

internal fun requestTagJob(presenter: ActivityPublishPresenter, body: TtRequestBody): suspend () -> Unit = { TagRequestCoroutine(presenter, body).request() }
