/*
 * A configurable confirm dialog: callers set texts, title and button modes, colors and listeners
 * through setters before it is shown, and createContentView applies all of them when the content
 * is inflated. The defaults from init are empty texts, no title and two buttons. Each button
 * dismisses the dialog and then runs its listener, and onStart sizes the window to a centered,
 * fixed-width box with a transparent background.
 */
package com.normezo.snore.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.normezo.kwatchmanager.component.R
import com.normezo.snore.ui.base.BaseDialogFragment
import unnamed.DialogManager

class SnoreNormalDialog : BaseDialogFragment() {

    /**
     * Both listeners may stay null, in which case the buttons only dismiss the dialog.
     */
    private var okListener: (() -> Unit)? = null
    private var cancelListener2: (() -> Unit)? = null

    private lateinit var titleTv: TextView
    private lateinit var descTv: TextView
    private lateinit var btnOk: TextView
    private lateinit var btnCancel: TextView
    private lateinit var bottomLine: View

    private lateinit var titleText: String
    private lateinit var descText: String
    private lateinit var okText: String
    private lateinit var cancelText: String

    private lateinit var titleMode: TitleMode
    private lateinit var buttonMode: ButtonMode

    /**
     * These are color resource ids, not color values, because they are resolved with
     * ContextCompat.getColor; null keeps the layout's own color.
     */
    private var cancelTextColor: Int? = null
    private var okTextColor: Int? = null

    fun setCancelTextColor(color: Int?) {
        this.cancelTextColor = color
    }

    fun setOkTextColor(color: Int?) {
        this.okTextColor = color
    }

    enum class TitleMode {
        NO_TITLE,
        TITLE
    }

    enum class ButtonMode {
        ONE,
        TWO
    }

    init {
        titleText = ""
        descText = ""
        okText = ""
        cancelText = ""

        titleMode = TitleMode.NO_TITLE
        buttonMode = ButtonMode.TWO
    }

    /**
     * The setters only store values, which take effect when createContentView next runs, so calls
     * made after the content exists do not change the visible dialog.
     */
    fun setTitleMode(mode: TitleMode) {
        this.titleMode = mode
    }

    fun setButtonMode(mode: ButtonMode) {
        this.buttonMode = mode
    }

    fun setTitleText(text: String) {
        this.titleText = text
    }

    fun setDescText(text: String) {
        this.descText = text
    }

    fun setOkText(text: String) {
        this.okText = text
    }

    fun setCancelText(text: String) {
        this.cancelText = text
    }

    fun setOkListener(okListener: (() -> Unit)?) {
        this.okListener = okListener
    }

    fun setCancelListener(cancelListener2: (() -> Unit)?) {
        this.cancelListener2 = cancelListener2
    }

    /**
     * Return the listeners as last set, possibly null.
     */
    fun getOkListener() = okListener

    fun getCancelListener() = cancelListener2

    override fun needsContainer() = true

    override fun createContentView(): View {
        // The fragment's own view is passed as the parent only for layout parameters, with
        // attachToRoot false; it must be a ViewGroup for the cast to succeed.
        val contentView = layoutInflater.inflate(
            R.layout.dialog_snore_function_intro_layout,
            view as ViewGroup,
            false
        )
        this.titleTv = contentView.findViewById(R.id.title)
        this.titleTv.text = titleText
        this.descTv = contentView.findViewById(R.id.desc)
        this.descTv.text = descText
        this.btnOk = contentView.findViewById<TextView>(R.id.btnOk)
        this.bottomLine = contentView.findViewById<View>(R.id.midLine)

        btnOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // On every click the dialog is dismissed before okListener runs.
                dismiss()
                okListener?.invoke()
            }
        })

        okTextColor?.let { btnOk.setTextColor(ContextCompat.getColor(requireContext(), it)) }

        this.btnCancel = contentView.findViewById<TextView>(R.id.btnCancel)

        btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                cancelListener2?.invoke()
            }
        })

        btnOk.text = okText
        btnCancel.text = cancelText

        cancelTextColor?.let { btnCancel.setTextColor(ContextCompat.getColor(requireContext(), it)) }

        when (titleMode) {
            SnoreNormalDialog.TitleMode.NO_TITLE -> {
                titleTv.visibility = View.GONE
            }
            SnoreNormalDialog.TitleMode.TITLE -> {
                titleTv.visibility = View.VISIBLE
            }
        }

        // ONE hides the cancel button and the midLine view, and TWO shows all three.
        when (buttonMode) {
            SnoreNormalDialog.ButtonMode.ONE -> {
                btnCancel.visibility = View.GONE
                btnOk.visibility = View.VISIBLE
                bottomLine.visibility = View.GONE

            }
            SnoreNormalDialog.ButtonMode.TWO -> {
                btnCancel.visibility = View.VISIBLE
                btnOk.visibility = View.VISIBLE
                bottomLine.visibility = View.VISIBLE
            }
        }
        return contentView
    }

    override fun onStart() {
        super.onStart();

        // The dialog exists by onStart, hence the non-null assertion; the width is 300 passed
        // through DialogManager.dp2px, and the height wraps the content.
        getDialog()!!.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent);
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = DialogManager.dp2px(this@SnoreNormalDialog.context, 300f)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView();
    }
}
