/*
 * Two shapes do the same job: top-level functions that return a lambda, and classes that implement
 * suspend () -> Unit themselves. In both, the request is made only when the block is invoked, and
 * each invocation builds a new helper or makes a new presenter call. The classes keep the
 * presenter public and the body private.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.TtRequestBody
import java.io.File

/**
 * The blocks MarriedPresenter hands to globalScopeAsync: each runs the request helper of this
 * package that does the work.
 */
internal fun aliPayQueryOrderTaoBlock(presenter: MarriedPresenter, body: TtRequestBody): suspend () -> Unit = { AliPayQueryOrderTaoPost(presenter, body)() }

internal fun latelyUserBlock(presenter: MarriedPresenter): suspend () -> Unit = { LatelyUserRequest(presenter).send() }

internal fun latelyPushBlock(presenter: MarriedPresenter, body: TtRequestBody): suspend () -> Unit = { LatelyPushPost(presenter, body)() }

/**
 * This one is not wrapped in a lambda: requestMarriedBalance(presenter) runs when this function is
 * called, and whatever it returns is the block.
 */
internal fun requestBalanceBlock(presenter: MarriedPresenter): suspend () -> Unit = requestMarriedBalance(presenter)

internal fun freeFrequencyBlock(presenter: MarriedPresenter): suspend () -> Unit = { FreeFrequencyPost(presenter)() }

internal fun marriedUpdateInvitationBlock(presenter: MarriedPresenter, body: InviteBean): suspend () -> Unit = { MarriedUpdateInvitationRequest(presenter, body).send() }

internal fun marriedInvitationBlock(presenter: MarriedPresenter, body: InviteBean): suspend () -> Unit = { MarriedInvitationRequest(presenter, body).send() }

/**
 * The File is captured as given and passed on only when the block runs.
 */
internal fun mUploadImageBlock(presenter: MarriedPresenter, file: File): suspend () -> Unit = { UploadImageRequest(presenter, file).send() }

internal fun postSeachDictBlock(presenter: MarriedPresenter, body: TtRequestBody): suspend () -> Unit = { PostSeachDictRequest(presenter, body).send() }

class RequestHerIncomeBlock(val presenter: MarriedPresenter, private val body: TtRequestBody) : suspend () -> Unit {
    /**
     * The block returns whatever the presenter call returns, so that call must give Unit for this
     * override to compile.
     */
    override suspend fun invoke() = presenter.postRequestHerIncome(body)
}

class RequestIncomeBlock(val presenter: MarriedPresenter, private val body: TtRequestBody) : suspend () -> Unit {
    override suspend fun invoke() = presenter.postRequestIncome(body)
}

class RequestHeightBlock(val presenter: MarriedPresenter, private val body: TtRequestBody) : suspend () -> Unit {
    override suspend fun invoke() = presenter.postRequestHeight(body)
}

class RequestWeightBlock(val presenter: MarriedPresenter, private val body: TtRequestBody) : suspend () -> Unit {
    /**
     * A new RequestWeightPost is built on every invoke, so one block invoked twice posts twice.
     */
    override suspend fun invoke() = RequestWeightPost(presenter, body)()
}

class WantMarriedTimeBlock(val presenter: MarriedPresenter, private val body: TtRequestBody) : suspend () -> Unit {
    override suspend fun invoke() = WantMarriedTimePost(presenter, body)()
}

class MarriedObjHobbyBlock(val presenter: MarriedPresenter, private val body: TtRequestBody) : suspend () -> Unit {
    override suspend fun invoke() = presenter.postMarriedObjHobby(body)
}

class MarriedObjHouseBlock(val presenter: MarriedPresenter, private val body: TtRequestBody) : suspend () -> Unit {
    override suspend fun invoke() = presenter.postMarriedObjHouse(body)
}
