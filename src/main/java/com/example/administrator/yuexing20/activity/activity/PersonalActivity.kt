/*
 * Hosts PersonalCFragment.insctence in the person_fragment container, loading it once in initView
 * through uploadFragmentView with false.
 */
package com.example.administrator.yuexing20.activity.activity

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.PersonalInCon
import com.example.administrator.yuexing20.activity.presenter.PersonalInPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.fragment.PersonalCFragment

//    个人
class PersonalActivity : BaseActivity<PersonalInCon.IView, PersonalInPre>() {

    override fun getView(): Int {
        return R.layout.activity_personal
    }

    override fun initData() {

    }

    private var personalInPre: PersonalInPre? = null

    override fun createPresenter(): PersonalInPre {
        // The presenter is also kept in a private field, and the !! relies on the assignment just
        // above.
        personalInPre = PersonalInPre()
        return personalInPre!!
    }

    override fun initView() {

        uploadFragmentView(R.id.person_fragment, PersonalCFragment.insctence, false)
    }

    override fun onClick(v: View) {
    }

    companion object {
        var insctence: PersonalActivity? = PersonalActivity()
    }
}
