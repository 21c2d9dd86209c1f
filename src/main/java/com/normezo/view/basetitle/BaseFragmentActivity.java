package com.normezo.view.basetitle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the title-bar screens: an AppCompat activity with its support fragment manager.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {
}
