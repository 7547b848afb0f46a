/*
 * Closes the dialog passed to it when its listener is invoked.
 */
package com.taotao.risunjan.module_recommend.recommend.view

import android.app.Dialog

class CloseListener internal constructor() : SearchDialog.OnCloseListener {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }

}
