/*
 * Asks for a set of runtime permissions on behalf of another activity and reports the outcome as a
 * result code. Callers launch it through the companion startActivityForResult, which puts the
 * permission names in the intent, and initView refuses any launch without them. onResume either
 * requests the missing permissions or finishes at once with PERMISSIONS_GRANTED. The system's
 * answer arrives in onRequestPermissionsResult. The checker and the isRequireCheck flag live in
 * the companion, so all instances share them.
 */
package com.example.administrator.yuexing20.activity.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.PersonalInCon
import com.example.administrator.yuexing20.activity.presenter.PersonalInPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.utils.PermissionsChecker

class PermissionsActivity : BaseActivity<PersonalInCon.IView, PersonalInPre>() {
    override fun getView(): Int {
        return R.layout.activity_permissions
    }

    override fun initData() {

    }

    override fun createPresenter(): PersonalInPre {
        return PersonalInPre()
    }

    override fun initView() {
        // Throws when started without the permission extra.
        if (intent == null || !intent.hasExtra(EXTRA_PERMISSIONS)) {
            throw RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!")
        }
        mChecker = PermissionsChecker(this)
        isRequireCheck = true
    }

    override fun onResume() {
        super.onResume()
        // The flag is false only right after a denial, so the resume that follows the closed
        // dialog skips the check once and resets the flag for later resumes.
        if (isRequireCheck) {
            val permissions = permissions
            if (mChecker!!.lacksPermissions(*permissions)) {
                requestPermissions(*permissions)
            } else {
                allPermissionsGranted()
            }
        } else {
            isRequireCheck = true
        }
    }

    /**
     * Read from the intent on every access; initView guarantees the extra is present.
     */
    private val permissions: Array<String>
        get() = intent.getStringArrayExtra(EXTRA_PERMISSIONS)

    private fun requestPermissions(vararg permissions: String) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE)
    }

    private fun allPermissionsGranted() {
            // Finishes with PERMISSIONS_GRANTED (0).
            setResult(PERMISSIONS_GRANTED)
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A request code other than 0 is treated the same as a denial.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true
            allPermissionsGranted()
        } else {
            isRequireCheck = false
            // Only the result is set; the activity stays open.
            setResult(PERMISSIONS_DENIED)
        }
    }

    /**
     * Example: [GRANTED, DENIED] returns false at the second entry; an empty array returns true.
     */
    private fun hasAllPermissionsGranted(grantResults: IntArray): Boolean {
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    override fun onClick(v: View) {
    }

    companion object {

        /**
         * Passed to ActivityCompat.requestPermissions and checked in onRequestPermissionsResult.
         */
        private val PERMISSION_REQUEST_CODE = 0

        private var EXTRA_PERMISSIONS = "me.chunyu.clwang.permission.extra_permission"
        private val PACKAGE_URL_SCHEME = "package:"

        private var mChecker: PermissionsChecker? = null

        private var isRequireCheck: Boolean = false

        var PERMISSIONS_GRANTED = 0

        var PERMISSIONS_DENIED = 1

        /**
         * Stores the permissions as a String array under the extra key and starts this screen with
         * the caller's requestCode.
         */
        fun startActivityForResult(activity: Activity, requestCode: Int, vararg permissions: String) {
            val intent = Intent(activity, PermissionsActivity::class.java)
            intent.putExtra(EXTRA_PERMISSIONS, permissions)
            ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
        }
    }
}
