package com.rs.pd.taotao.wxapi

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.LaunchApp.settle

/** The WeChat app as the tests have it: installed on the device, and its answers sent the way its SDK sends them. */
object WeChatSteps {

    private val app get() = RuntimeEnvironment.getApplication()

    private const val PAY_ENTRY = "com.tencent.mm.pay.PayEntryActivity"

    /**
     * Installs a WeChat app signed with the certificate the SDK checks for, as its own check holds it,
     * naming in its meta-data the pay screen the SDK sends pay requests to.
     */
    fun installWeChat() {
        val check = String(WXAPIFactory::class.java.getResourceAsStream("WXApiImplComm.class")!!.readBytes(), Charsets.ISO_8859_1)
        val weChat = PackageInfo()
        weChat.packageName = "com.tencent.mm"
        weChat.signatures = arrayOf(Signature(Regex("3082[0-9a-f]{500,}").find(check)!!.value))
        weChat.applicationInfo = ApplicationInfo().apply {
            packageName = "com.tencent.mm"
            metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_ENTRY) }
        }
        shadowOf(app.packageManager).installPackage(weChat)
    }

    /** The pay request the app's SDK opened WeChat's pay screen with (null when none reached it). */
    fun payRequest(): PayReq? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.component?.className == PAY_ENTRY }?.let { PayReq().apply { fromBundle(it.extras) } }

    /** WeChat's answer: the SDK's intent to the app's entry screen, which then opens with it. */
    fun <T : Activity> answer(entry: Class<T>, resp: BaseResp): T {
        val extras = Bundle()
        resp.toBundle(extras)
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token")
        val args = MMessageActV2.Args()
        args.targetPkgName = app.packageName
        args.targetClassName = entry.name
        args.content = "weixin://sendresp"
        args.bundle = extras
        MMessageActV2.send(app, args)
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == entry.name }
        val activity = Robolectric.buildActivity(entry, intent).setup().get()
        settle()
        return activity
    }
}
