/*
 * Base for fragments paired with a BasePresenter: onCreateView inflates the layout id from
 * initView, and onViewCreated binds views with initMyView, creates and attaches the presenter,
 * then calls initData so loading can already use it. onDestroyView detaches the presenter.
 * onResume and onPause set up and tear down the shared InitLoginingDlg state, and the helpers
 * start activities and place fragments through the parent or child fragment manager.
 */
package com.example.administrator.yuexing20.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils

abstract class BaseFragment<V, T : BasePresenter<V>> : Fragment(), View.OnClickListener {
    /**
     * Null until onViewCreated; rebuilt with each new view, e.g. on return from the back stack.
     */
    private var mPresenter: T? = null
    var fragmentTag: Int? = -1
    lateinit var mActivity: Activity
    // The subclass name from the start, so a reply on another thread before onResume finds it too.
    var fTag:String?=javaClass.simpleName;
    /**
     *
     * @return layout id
     */
    protected abstract fun initView(): Int

    protected abstract fun initData()

    /**
     *
     * 初始化表现层，需要初始化表现层对象
     */
    protected abstract fun createPresenter(): T

    /**
     * Runs before the presenter exists, so it must not use it.
     */
    protected abstract fun initMyView(view: View)

    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(initView(), container, false)
    }

    fun showToast(msg: String?) {
        if (context != null) {
            // A null or empty msg falls back to a fixed network-error text; with no context
            // nothing shows.
            ToastUtils.showShortToast(context!!,if (msg.isNullOrEmpty())"网络异常，请稍后重试" else msg)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMyView(view)
        mPresenter = createPresenter()
        // This fragment is passed to the presenter as V.
        mPresenter?.attachView(this as V)
        initData()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A null or non-Activity context makes this cast throw.
        mActivity = context as Activity
    }
    override fun onResume() {
        super.onResume()
        fTag=javaClass.simpleName
        // Exceptions here, such as activity!! on a detached fragment, are swallowed so resuming
        // never fails.
        try {
            if(InitLoginingDlg.mLogIningDlg==null){
                InitLoginingDlg.initLoginingDlg(activity!!)
            }
            // Also runs right after the null check above when isShowing() is false, so
            // initLoginingDlg can be called twice in one resume.
            if(!InitLoginingDlg.isShowing()){
                InitLoginingDlg.initLoginingDlg(activity!!)
            }
            ToastUtils.unToast()
        } catch (e:Exception) {

        }
    }
    override fun onPause() {
        super.onPause()
        if(InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }
        InitLoginingDlg.unInitLoginingDlg()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's getView() throws after this, so late replies must not call it.
        mPresenter?.detachView()
    }

    fun openActivity(targetActivityClass: Class<*>, flags: Boolean, bundle: Bundle?) {
        val intent = Intent(activity, targetActivityClass)
        // NEW_TASK with CLEAR_TASK empties the current task so the target becomes its only
        // activity.
        if (flags) {
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     *  在当前fragment页面上显示传入的fragment
     */
    fun uploadFragmentView(instance: Fragment) {
        // Not added: replace what R.id.fragment_layout holds in the parent manager; added: only
        // show it. commitAllowingStateLoss does not throw after state is saved, but the change may
        // be lost.
        if (!instance.isAdded) {
            fragmentManager!!.beginTransaction().replace(R.id.fragment_layout, instance).commitAllowingStateLoss()
        } else {
            fragmentManager!!.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }

    /**
     *  在当前fragment页面上显示传入的fragment
     */
    fun uploadFragmentView(id: Int, instance: Fragment, isBackSta: Boolean) {
        if (!instance.isAdded) {
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            fragmentTransaction.replace(id, instance)
            // Added only on a fresh replace, so Back undoes it; the show branch adds no entry.
            if (isBackSta)
                fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            fragmentManager!!.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }
    /**
     *  在当前fragment页面上显示传入的fragment
     */
    fun uploadChildFragmentView(id: Int, instance: Fragment, isBackSta: Boolean) {
        if (!instance.isAdded) {
            // id must name a container inside this fragment's own layout.
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(id, instance)
            if (isBackSta)
                fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction().show(instance).commitAllowingStateLoss()
        }
    }

    fun removeChildFragmentView(instance: Fragment) {
        try {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.remove(instance)
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {

        }
    }

    protected fun openActivity(targetActivityClass: Class<*>, flags: Boolean, code: Int, bundle: Bundle?) {
        val intent = Intent(activity, targetActivityClass)
        if (flags) {
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, code)
    }

    protected fun <D : Fragment, S : Parcelable> packagingData(fragment: D, dataEnt: S) {
        val bundle = Bundle()
        // Key "test" is where the target must read it, e.g. getParcelable("test").
        bundle.putParcelable("test", dataEnt)
        fragment.arguments = bundle
        uploadFragmentView(fragment)
    }

    /**
     * Null when there are no arguments or no entry for s; a wrong type fails with
     * ClassCastException where R is used.
     */
    protected fun <R : Parcelable> getParcelable(s: String): R? {
        val arguments = this.arguments
        return if (arguments != null) {
            arguments!!.getParcelable(s)
        } else {
            null
        }
    }

}
