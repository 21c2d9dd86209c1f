/*
 * Base for registration form fragments, which the activity asks to redraw through refreshForm.
 */
package com.normezo.account.ui.register;

import androidx.fragment.app.Fragment;

public abstract class BaseRegisterFragment extends Fragment {


    /**
     * 刷新表单显示
     */
    abstract public void refreshForm();

}
