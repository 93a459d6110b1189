/*
 * Runs the SMS verification-code step for the phone number passed in the arguments. On each resume
 * it asks the shared presenter for a code and starts a countdown whose ticks go out through
 * EventBus and are shown in a TextView. When the code view is filled, it stops the countdown,
 * stores the entered code in BaseApplication.verificationTag and sends either a code login or a
 * verification request. The presenter reports back through the codeLogin, getCode and
 * isVerificationCode result methods. The JSON builders read phone_name and verificationTag, so
 * both must be set before the presenter calls them, and uploadTag picks both the request and the
 * next screen.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.AutoCodefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.VerificationCodeView
import com.example.administrator.yuexing20.fragment.presenter.AutoCodefragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUEnt
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.MessageEvent
import com.example.administrator.yuexing20.utils.universalutils.TimerUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class AutoCodeFragment : BaseFragment<AutoCodefragmentCon.IView, AutoCodefragmentPre>(), AutoCodefragmentCon.IView {

    companion object {
        /**
         * These companion values are shared by every instance: the presenter is what
         * createPresenter returns, and timer holds the seconds left, which the timer task and the
         * code listener both reset to 60 whenever the countdown stops.
         */
        var insctence: AutoCodeFragment = AutoCodeFragment()
        var AutoCodefragmentPre: AutoCodefragmentPre = AutoCodefragmentPre()
        var timer = 60
    }

    private var phone_name: String? = null
    /**
     * Stays -1 until initMyView runs, then becomes null if there are no arguments, or 0 if the
     * arguments lack the key (Bundle.getInt defaults to 0).
     */
    private var uploadTag: Int? = -1

    /**
     * Shows the server message for every result code, but only a 200 also opens MainActivity.
     */
    override fun codeLogin(t: HttpInEnty<Data>) {
        when (t.code) {
            200 -> {
                ToastUtils.showShortToast(context!!, t.msg)
                openActivity(MainActivity::class.java, true, null)
            }
            else -> {
                ToastUtils.showShortToast(context!!, t.msg)
            }
        }
    }

    /**
     * Reads verificationTag, which onComplete sets just before it asks the presenter to log in.
     */
    override fun codeLogin(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("mobile", phone_name)
        jsonObject.put("code", BaseApplication.verificationTag)
        return jsonObject
    }

    /**
     * A 200 needs no UI change, a 500 shows the message, and any other code is ignored.
     */
    override fun getCode(t: HttpInEnty<Data>) {

        when (t.code) {
            200 -> {
            }
            500 -> ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun getCode(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("mobile", phone_name)
        return jsonObject
    }


    /**
     * Carries the same fields as the code-login body.
     */
    override fun verificationCode(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("mobile", phone_name)
        jsonObject.put("code", BaseApplication.verificationTag)
        return jsonObject
    }

    /**
     * On 200, uploadTag picks the next step. Values 0, 2 and 4 open SetLoginPassFragment with tags
     * 1, 0 and 2, 3 opens RenZhengFragment, and 1 finishes the activity. Tags 0 and 2 use
     * login_fragment while 3 and 4 use shezhi_fragment. Any other value, including null and -1,
     * does nothing.
     */
    override fun isVerificationCode(t: HttpInEnty<Data>) {
        when (t.code) {
            200 -> when (uploadTag) {
                0 -> {
                    // A fresh Bundle replaces any earlier arguments, so the target always gets the
                    // current phone number and tag.
                    uploadFragmentView(R.id.login_fragment, SetLoginPassFragment.insctence.apply {
                        arguments = Bundle().apply {
                            putString("phone_name", this@AutoCodeFragment.phone_name)
                            putInt("SetLoginPassFragmentTag", 1)
                        }
                    }, false)
                }
                1 -> BaseApplication.insctence.finishActivity()
                2 -> {
                    uploadFragmentView(R.id.login_fragment, SetLoginPassFragment.insctence.apply {
                        arguments = Bundle().apply {
                            putString("phone_name", this@AutoCodeFragment.phone_name)
                            putInt("SetLoginPassFragmentTag", 0)
                        }
                    }, false)
                }
                3 -> {
                    uploadFragmentView(R.id.shezhi_fragment, RenZhengFragment.insctence, false)
                }
                4 -> {
                    uploadFragmentView(R.id.shezhi_fragment, SetLoginPassFragment.insctence.apply {
                        arguments = Bundle().apply {
                            putString("phone_name", this@AutoCodeFragment.phone_name)
                            putInt("SetLoginPassFragmentTag", 2)
                        }
                    }, false)
                }
            }
            201 -> ToastUtils.showShortToast(context!!, t.msg!!)
        }
    }

    override fun createPresenter(): AutoCodefragmentPre {
        return AutoCodefragmentPre
    }

    override fun initView(): Int {
        return R.layout.fragment_auto_code
    }

    override fun onResume() {
        super.onResume()
        when (uploadTag) {
            // Flows 3 and 4 live in shezhi_fragment and hide the back arrow, while every other
            // flow shows it.
            4, 3 -> requireView().findViewById<ImageView>(R.id.autocode_set_arrowleft).visibility = View.GONE
            else -> requireView().findViewById<ImageView>(R.id.autocode_set_arrowleft).visibility = View.VISIBLE
        }
        // Registering before the timer starts lets event() receive the first tick.
        EventBusUtils.register(this)
        TimerUtils.timerStart(Timer(), object : TimerTask() {
            override fun run() {
                // Because of the pre-decrement, a count starting at 60 posts 59 first and 0 last,
                // and the run after that cancels the timer and resets the count to 60.
                if (timer <= 0) {
                    TimerUtils.timerCancel()
                    timer = 60
                } else {
                    EventBusUtils.post(--timer, fTag!!)
                }
            }
        })
        // A new code is requested and the entry view is cleared on every resume, so returning to
        // this screen starts over.
        AutoCodefragmentPre.getCode(this)
        requireView().findViewById<VerificationCodeView>(R.id.verificationcodeview).delete()
        requireView().findViewById<VerificationCodeView>(R.id.verificationcodeview).setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onComplete(content: String) {
                TimerUtils.timerCancel()
                timer = 60
                BaseApplication.verificationTag = content
                // Only uploadTag 1 takes the code-login path, while null, -1, 0, 2, 3 and 4 all go
                // through getData and end in isVerificationCode.
                if (uploadTag == null || uploadTag != 1) {
                    AutoCodefragmentPre.getData(this@AutoCodeFragment)
                } else {
                    AutoCodefragmentPre.codeLogin(this@AutoCodeFragment)
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // This matches the register in onResume, so ticks posted while the fragment is paused do
        // not reach event().
        EventBusUtils.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling and resetting here means the next view starts counting from 60 again.
        TimerUtils.timerCancel()
        timer = 60
    }

    /**
     * MAIN_ORDERED brings ticks posted from the timer thread onto the main thread, where the
     * TextView can be changed. Events whose what differs from fTag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun event(messageEvent: MessageEvent<EventBusUEnt<Int>>) {
        if (messageEvent.msg!!.what == fTag) {
            requireView().findViewById<TextView>(R.id.autocode_tv_time).text = messageEvent.msg!!.data.toString()
        }
    }

    override fun initData() {

    }

    override fun initMyView(view: View) {
        // When arguments are null, both fields become null, and the prompt then shows the text
        // "null".
        phone_name = arguments?.getString("phone_name")
        uploadTag = arguments?.getInt("uploadTag")
        requireView().findViewById<ImageView>(R.id.autocode_set_arrowleft).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.auto_code_tv).text = "验证码已发送到+86  $phone_name"
    }

    override fun onClick(v: View?) {
        when (v) {
            requireView().findViewById<ImageView>(R.id.autocode_set_arrowleft) -> {
                // The back arrow hands off to the activity's own back handling.
                mActivity.onBackPressed()
            }
        }
    }

}
