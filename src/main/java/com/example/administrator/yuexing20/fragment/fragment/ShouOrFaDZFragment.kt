/*
 * Collects one address, contact name and phone, starting from the cached location in
 * BaseApplication.bdLocation. Picking from SearchActivity (request 820) or from the contacts
 * picker (821) overwrites fields in onActivityResult. On confirm it optionally saves the entry
 * through the presenter, checks the input and writes it into TabBaseActivity.shouFaDiZhiEnt. It
 * then uses tabBaseActivityTag to either return the data as an activity result or swap in
 * PaoTuiXQFragment. The two saveFrequentlyAddress overrides are this view's side of the save
 * exchange: one builds the request body from the fields, and the other shows the reply.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ShouFaDZfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.presenter.ShouFaDZfPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.YanzhengUtils
import com.example.administrator.yuexing20.utils.universalutils.getSystemInfoUtils

import org.json.JSONObject

/**
 * 收/发货地址填写
 */
class ShouOrFaDZFragment : BaseFragment<ShouFaDZfCon.IView, ShouFaDZfPre>(), ShouFaDZfCon.IView {

    /**
     * Keeps one shared fragment instance and one shared presenter; createPresenter hands back this
     * same presenter rather than a new one.
     */
    companion object {
        var insctence = ShouOrFaDZFragment()
        var shouFaDZfPre = ShouFaDZfPre()
    }

    /**
     * 城市名称
     */
    private var address: String? = ""
    /**
     * 详细地址
     */
    private var detailAddress: String = ""
    /**
     * 坐标点
     */
    private var point: String = ""
    /**
     * 联系人名字
     */
    private var userName: String = ""
    /**
     * 联系人电话
     */
    private var phone: String = ""

    override fun initView(): Int {
        return R.layout.fragment_shou_or_fa_dz
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v) {
        // 保存常用地址
            requireView().findViewById<LinearLayout>(R.id.shoufa_f_tianjia_ll) -> {
                // Tapping the whole row flips the checkbox.
                requireView().findViewById<CheckBox>(R.id.shoufa_f_tianjia_chebox).isChecked = !(requireView().findViewById<CheckBox>(R.id.shoufa_f_tianjia_chebox).isChecked)
            }
        // 确认地址
            requireView().findViewById<Button>(R.id.shouru_queren_btn) -> {
                // Name and phone are captured before the save call so that the JSON built from
                // these fields has the current input.
                userName = requireView().findViewById<EditText>(R.id.shoufa_f_lianxiren_et).text.toString()
                phone = requireView().findViewById<EditText>(R.id.shoufa_f_phone_et).text.toString()
                if (requireView().findViewById<CheckBox>(R.id.shoufa_f_tianjia_chebox).isChecked) {
                    shouFaDZfPre.saveFrequentlyAddress(this)
                }
                // Rejects the input when the address text is empty, the name is empty, or
                // YanzhengUtils.isPhone does not return 2; it shows a toast and stops before
                // anything is stored or returned.
                if (requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).text.toString().isNullOrEmpty() || userName.isNullOrEmpty() || YanzhengUtils.isPhone(phone)!=2){
                    ToastUtils.showShortToast(context!!, "请填写正确的信息")
                    return
                }

                // Without a shared entity nothing is stored there, but the tag branches below
                // still run.
                if (TabBaseActivity.shouFaDiZhiEnt != null) {
                    // 保存寄件人地址
                    if (TabBaseActivity.shouFaDiZhiEnt!!.startAddress.isNullOrEmpty()) {
                        TabBaseActivity.shouFaDiZhiEnt!!.startAddress = requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).text.toString()
                        TabBaseActivity.shouFaDiZhiEnt!!.startPoint = point
                        // The contact is stored as name and phone joined by a colon, e.g. userName
                        // "A" and phone "123" give "A:123".
                        TabBaseActivity.shouFaDiZhiEnt!!.fahuoName = userName+":"+phone
                    } else {//收件人地址
                        TabBaseActivity.shouFaDiZhiEnt!!.endAddress = requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).text.toString()
                        TabBaseActivity.shouFaDiZhiEnt!!.endPoint = point
                        TabBaseActivity.shouFaDiZhiEnt!!.shouhuoName = userName+":"+phone
                    }
                }
                // Only the tags 804 and 806 lead anywhere; any other value leaves the screen as it
                // is.
                if (TabBaseActivity.tabBaseActivityTag == 804) {
                    // 把地址返回给上一个页面
                    val intent = Intent()
                    intent.putExtra("dizhi",requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).text.toString())
                    intent.putExtra("lianxiren",userName+":"+phone)
                    intent.putExtra("zuobiao",point)
                    // Returns the address, contact and coordinates under the keys dizhi, lianxiren
                    // and zuobiao with result code 808, then closes the activity through
                    // BaseApplication.
                    mActivity.setResult(808, intent)
                    BaseApplication.insctence.finishActivity()
                } else if (TabBaseActivity.tabBaseActivityTag == 806){
                    // 添加fragment
                    uploadFragmentView(R.id.tingche_a_fragment, PaoTuiXQFragment.insctence, false)
                }
            }
        // 选择地址
            requireView().findViewById<TextView>(R.id.shoufa_f_shdizhi_tv) -> {
                val bundle = Bundle()
                bundle.putInt("SearchActivityTag",1000)
                // Request code 820 is the one handled in onActivityResult; SearchActivity receives
                // the tag 1000 in the bundle.
                openActivity(SearchActivity::class.java, false, 820, bundle)
            }
        // 通讯录
            requireView().findViewById<TextView>(R.id.shoufa_f_tongxunlu_tv) -> {
                // Any exception from launching the picker is swallowed, so the tap then simply
                // does nothing.
                try {
                    val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                    startActivityForResult(intent, 821)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun createPresenter(): ShouFaDZfPre {
        return shouFaDZfPre
    }

    override fun initMyView(view: View) {
        requireView().findViewById<Button>(R.id.shouru_queren_btn).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.shoufa_f_tianjia_ll).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.shoufa_f_shdizhi_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.shoufa_f_tongxunlu_tv).setOnClickListener(this)

        // 获取定位的城市
        requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).setText(BaseApplication.bdLocation?.addrStr, TextView.BufferType.EDITABLE)
        // The point is formatted as "lat,lng". With no cached location both parts become "null",
        // giving "null,null".
        point = BaseApplication.bdLocation?.latitude.toString()+","+BaseApplication.bdLocation?.longitude
        // toString turns a missing address into the text "null", while address itself stays null.
        detailAddress = BaseApplication.bdLocation?.addrStr.toString()
        address = BaseApplication.bdLocation?.addrStr
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns no intent, so all fields are left unchanged.
        if (data == null) {
            return
        }
        when (requestCode) {
            820 -> {
                requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).setText(data.getStringExtra("city"), TextView.BufferType.EDITABLE)
                // The detail address and the city both come from the same city extra.
                detailAddress = requireView().findViewById<EditText>(R.id.shoufa_dizhi_et).text.toString()
                address = data.getStringExtra("city")
                // A missing coordinate extra falls back to 0.0, e.g. "0.0,0.0" when both are
                // absent.
                point = data.getDoubleExtra("latitude", 0.0).toString()+","+data.getDoubleExtra("longitude", 0.0)
            }
            821// 通讯录返回
            -> {
                val uri = data!!.data
                // The returned contact is indexed with the name at 0 and the phone at 1, as the
                // two setText calls use it.
                val contact = getSystemInfoUtils.getPhoneContacts(context!!,uri!!)
                requireView().findViewById<EditText>(R.id.shoufa_f_phone_et).setText(contact[1] as CharSequence)
                requireView().findViewById<EditText>(R.id.shoufa_f_lianxiren_et).setText(contact[0] as CharSequence)
            }
        }
    }

    /**
     * Uses whatever the fields hold at call time, as last set by initMyView, onActivityResult or
     * the confirm tap.
     */
    override fun saveFrequentlyAddress(): JSONObject {
        val jsonObject = JSONObject()
        // The member id is read from preferences under the key "id".
        jsonObject.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("addressType","frequently")
        jsonObject.put("detailAddress",detailAddress)
        jsonObject.put("address",address)
        jsonObject.put("point",point)
        jsonObject.put("userName",userName)
        jsonObject.put("phone",phone)

        return jsonObject
    }
    override fun onFaild(errorMsg: String) {
        // The toast is skipped when the fragment has no context.
        context?.let { ToastUtils.showShortToast(it, "网络异常，请稍后重试") }
    }

    override fun saveFrequentlyAddress(t: HttpInEnty<PaoTuiBaseEnt>) {
        // The server's msg is shown as a toast in either branch.
        if (t.code==200) {
            ToastUtils.showShortToast(context!!,t.msg)
        } else {
            ToastUtils.showShortToast(context!!,t.msg)
        }
    }
}
