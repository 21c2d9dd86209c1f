package unnamed

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView

/**
 * Tapping toggle shows or hides the password typed in this field; the toggle is selected while the
 * password shows, and the cursor stays at the end.
 */
fun EditText.bindPasswordToggle(toggle: ImageView) {
    toggle.setOnClickListener {
        toggle.isSelected = !toggle.isSelected
        transformationMethod = if (toggle.isSelected) HideReturnsTransformationMethod.getInstance()
        else PasswordTransformationMethod.getInstance()
        setSelection(text.length)
    }
}
