/*
 * Lets the member choose one of five preferences with radio buttons and saves the choice to the
 * server. onResume reads the stored "SheZhi" value, maps it through Leixing.getPianHaoEnt and
 * checks the matching button. Checking a button calls onCheckedChanged, which sets selectRadio
 * from that button's tag. The confirm button has the presenter send updateMemberInfo(), whose body
 * carries selectRadio. The reply lands in updateMemberInfo(t); on code 200 it stores selectRadio
 * locally, returns the preference name as "preset" and closes the screen.
 */
package com.example.administrator.yuexing20.activity.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.PreferInCon
import com.example.administrator.yuexing20.activity.presenter.PreferPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.uiutils.Leixing
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.uiutils.utilsent.PianHaoEnt
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class PreferenceActivity : BaseActivity<PreferInCon.IView, PreferPre>(), RadioGroup.OnCheckedChangeListener, PreferInCon.IView {

    override fun updateMemberInfo(t: HttpInEnty<Data>) {
        // Any code other than 200 only shows the server message and keeps the screen open.
        if (t.code==200) {
            ToastUtils.showShortToast(this,t.msg)
            val intent = Intent()
            // Maps the selected tag back to a PianHaoEnt so the caller receives its display name.
            intent.putExtra("preset", Leixing.getPianHaoEnt(selectRadio).pianhaoName)
            this.setResult(0, intent)
            // The choice is written under "SheZhi" only after the server accepts it, so onResume
            // preselects the saved value next time.
            SharedPreferenceUtil.write2preference(BaseApplication.context, "SheZhi", selectRadio)
            BaseApplication.insctence!!.finishActivity()
        }else{
            ToastUtils.showShortToast(this,t.msg)
        }
    }

    override fun onFaild(errorMsg: String) {
        ToastUtils.showShortToast(this, "网络异常，请稍后重试")
    }

    /**
     * Request body: the member id stored under "id" plus the tag of the checked button.
     */
    override fun updateMemberInfo(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("preference", selectRadio)
       return jsonObject
    }

    override fun getView(): Int {
        return R.layout.activity_preference
    }

    override fun initData() {

    }

    override fun createPresenter(): PreferPre {
        return PreferPre()
    }

    override fun initView() {
        (findViewById(R.id.image_finsh_prefer) as ImageView).setOnClickListener(this)
        (findViewById(R.id.prefer_ok_btn) as Button).setOnClickListener(this)
        (findViewById(R.id.prefer_radiogroup) as android.widget.RadioGroup).setOnCheckedChangeListener(this)
    }


    override fun onResume() {
        super.onResume()
        // "SheZhi" must already be stored; the !! throws if the read returns null.
        val shediao = SharedPreferenceUtil.readFromPreference(BaseApplication.context, "SheZhi")
        pianHaoEnt = Leixing.getPianHaoEnt(shediao!!)
        // prefer_radio1 is the default for id 1 or any id outside 2 to 5; for example, id 3
        // selects prefer_radio3.
        var id = R.id.prefer_radio1
            when (pianHaoEnt?.id!!) {
                2 -> {
                    id = R.id.prefer_radio2
                }
                3 -> {
                    id = R.id.prefer_radio3
                }
                4 -> {
                    id = R.id.prefer_radio4
                }
                5 -> {
                    id = R.id.prefer_radio5
                }
            }

        (findViewById(R.id.prefer_radiogroup) as android.widget.RadioGroup).check(id)
    }



    private var pianHaoEnt: PianHaoEnt? = null
    /**
     * Starts empty and is filled only by onCheckedChanged, so the request sends an empty
     * preference if no button has been checked yet.
     */
    private var selectRadio = ""
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Only the five known button ids update selectRadio; the button's tag is the value that is
        // sent and stored.
        when (checkedId) {
            R.id.prefer_radio1 -> selectRadio = (findViewById(R.id.prefer_radio1) as RadioButton).tag.toString()

            R.id.prefer_radio2 -> selectRadio = (findViewById(R.id.prefer_radio2) as RadioButton).tag.toString()

            R.id.prefer_radio3 -> selectRadio = (findViewById(R.id.prefer_radio3) as RadioButton).tag.toString()

            R.id.prefer_radio4 -> selectRadio = (findViewById(R.id.prefer_radio4) as RadioButton).tag.toString()

            R.id.prefer_radio5 -> selectRadio = (findViewById(R.id.prefer_radio5) as RadioButton).tag.toString()
        }
    }

    override fun onClick(v: View) {
        when (v) {
            (findViewById(R.id.image_finsh_prefer) as ImageView) -> {
                //返回
                BaseApplication.insctence!!.finishActivity()
            }
            (findViewById(R.id.prefer_ok_btn) as Button) -> {
                // Goes through the companion presenter, not the one returned by createPresenter.
                preferPre.updateMemberInfo(this)
            }
        }
    }

    companion object {
        /**
         * A single presenter shared by all instances of this screen.
         */
        var preferPre = PreferPre()
    }
}
