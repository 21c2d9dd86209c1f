/*
 * A table of sport score grades, with three rows (great, good, pass) of six cells each, inflated
 * from a fixed layout as soon as the view is built. Callers fill it with bindTwelveScores or
 * bindEighteenScores. The twelve-value form hides two title cells and the first two cells of every
 * row, then fills cells 3 to 6 only. The eighteen-value form fills all six cells per row but never
 * changes visibility, so calling it after the twelve-value form leaves cells 1 and 2 and the
 * titles hidden.
 */
package com.normezo.exercise.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normezo.kwatchmanager.component.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 运动成绩等级表
 */
public final class SportScoreView extends LinearLayout {
    /**
     * Context passed to the constructor, kept for inflating the layout.
     */
    public final Context context;

    /**
     * Inflates the layout with this view as parent, so the findViewById calls in both bind methods
     * find their cells; the three-argument constructor calls it once.
     */
    public final void inflateScoreLayout() {
        View.inflate(this.context, R.layout.view_exercise_score, this);
    }

    /**
     * Expects at least 12 strings in row order: indexes 0-3 go to great cells 3-6, 4-7 to good
     * cells 3-6 and 8-11 to pass cells 3-6. A shorter array returns before any view changes, and
     * entries past index 11 are ignored.
     */
    public final void bindTwelveScores(String[] arrayStr) {
        Intrinsics.checkNotNullParameter(arrayStr, "arrayStr");
        if (arrayStr.length < 12) {
            return;
        }
        // Hides both form titles and cells 1 and 2 of each row, which leaves four value columns.
        TextView tvFormTitle1 = findViewById(R.id.tv_form_title1);
        TextView tvFormTitle2 = findViewById(R.id.tv_form_title2);
        tvFormTitle1.setVisibility(View.GONE);
        tvFormTitle2.setVisibility(View.GONE);

        TextView tvGreatGrade1 = findViewById(R.id.tv_great_grade1);
        TextView tvGreatGrade2 = findViewById(R.id.tv_great_grade2);
        tvGreatGrade1.setVisibility(View.GONE);
        tvGreatGrade2.setVisibility(View.GONE);

        TextView tvGroodGrade1 = findViewById(R.id.tv_good_grade1);
        TextView tvGroodGrade2 = findViewById(R.id.tv_good_grade2);
        tvGroodGrade1.setVisibility(View.GONE);
        tvGroodGrade2.setVisibility(View.GONE);
        TextView tvPassGrade1 = findViewById(R.id.tv_pass_grade1);
        TextView tvPassGrade2 = findViewById(R.id.tv_pass_grade2);
        tvPassGrade1.setVisibility(View.GONE);
        tvPassGrade2.setVisibility(View.GONE);

        TextView tvGreatGrade3 = findViewById(R.id.tv_great_grade3);

        tvGreatGrade3.setText(arrayStr[0]);
        TextView tvGreatGrade4 = findViewById(R.id.tv_great_grade4);
        tvGreatGrade4.setText(arrayStr[1]);
        TextView tvGreatGrade5 = findViewById(R.id.tv_great_grade5);
        tvGreatGrade5.setText(arrayStr[2]);
        TextView tvGreatGrade6 = findViewById(R.id.tv_great_grade6);
        tvGreatGrade6.setText(arrayStr[3]);

        TextView tvGoodGrade3 = findViewById(R.id.tv_good_grade3);
        tvGoodGrade3.setText(arrayStr[4]);
        TextView tvGoodGrade4 = findViewById(R.id.tv_good_grade4);
        tvGoodGrade4.setText(arrayStr[5]);
        TextView tvGoodGrade5 = findViewById(R.id.tv_good_grade5);
        tvGoodGrade5.setText(arrayStr[6]);
        TextView tvGoodGrade6 = findViewById(R.id.tv_good_grade6);
        tvGoodGrade6.setText(arrayStr[7]);

        TextView tvPassGrade3 = findViewById(R.id.tv_pass_grade3);
        tvPassGrade3.setText(arrayStr[8]);
        TextView tvPassGrade4 = findViewById(R.id.tv_pass_grade4);
        tvPassGrade4.setText(arrayStr[9]);
        TextView tvPassGrade5 = findViewById(R.id.tv_pass_grade5);
        tvPassGrade5.setText(arrayStr[10]);
        TextView tvPassGrade6 = findViewById(R.id.tv_pass_grade6);
        tvPassGrade6.setText(arrayStr[11]);
    }

    /**
     * Expects at least 18 strings, six per row: 0-5 fill great cells 1-6, 6-11 fill good cells 1-6
     * and 12-17 fill pass cells 1-6. With fewer than 18 nothing changes.
     */
    public final void bindEighteenScores(String[] arrayStr) {
        Intrinsics.checkNotNullParameter(arrayStr, "arrayStr");
        if (arrayStr.length < 18) {
            return;
        }
        TextView tvGreatGrade1 = findViewById(R.id.tv_great_grade1);
        tvGreatGrade1.setText(arrayStr[0]);
        TextView tvGreatGrade2 = findViewById(R.id.tv_great_grade2);
        tvGreatGrade2.setText(arrayStr[1]);
        TextView tvGreatGrade3 = findViewById(R.id.tv_great_grade3);
        tvGreatGrade3.setText(arrayStr[2]);
        TextView tvGreatGrade4 = findViewById(R.id.tv_great_grade4);
        tvGreatGrade4.setText(arrayStr[3]);
        TextView tvGreatGrade5 = findViewById(R.id.tv_great_grade5);
        tvGreatGrade5.setText(arrayStr[4]);
        TextView tvGreatGrade6 = findViewById(R.id.tv_great_grade6);
        tvGreatGrade6.setText(arrayStr[5]);


        TextView tvGoodGrade1 = findViewById(R.id.tv_good_grade1);
        tvGoodGrade1.setText(arrayStr[6]);
        TextView tvGoodGrade2 = findViewById(R.id.tv_good_grade2);
        tvGoodGrade2.setText(arrayStr[7]);
        TextView tvGoodGrade3 = findViewById(R.id.tv_good_grade3);
        tvGoodGrade3.setText(arrayStr[8]);
        TextView tvGoodGrade4 = findViewById(R.id.tv_good_grade4);
        tvGoodGrade4.setText(arrayStr[9]);
        TextView tvGoodGrade5 = findViewById(R.id.tv_good_grade5);
        tvGoodGrade5.setText(arrayStr[10]);
        TextView tvGoodGrade6 = findViewById(R.id.tv_good_grade6);
        tvGoodGrade6.setText(arrayStr[11]);


        TextView tvPassGrade1 = findViewById(R.id.tv_pass_grade1);
        tvPassGrade1.setText(arrayStr[12]);
        TextView tvPassGrade2 = findViewById(R.id.tv_pass_grade2);
        tvPassGrade2.setText(arrayStr[13]);
        TextView tvPassGrade3 = findViewById(R.id.tv_pass_grade3);
        tvPassGrade3.setText(arrayStr[14]);
        TextView tvPassGrade4 = findViewById(R.id.tv_pass_grade4);
        tvPassGrade4.setText(arrayStr[15]);
        TextView tvPassGrade5 = findViewById(R.id.tv_pass_grade5);
        tvPassGrade5.setText(arrayStr[16]);
        TextView tvPassGrade6 = findViewById(R.id.tv_pass_grade6);
        tvPassGrade6.setText(arrayStr[17]);
    }


    /**
     * Chains to the three-argument constructor with null attributes and style 0, so inflation
     * happens there; the null check on the context runs only after that call returns.
     */
    public SportScoreView(Context mContext) {
        this(mContext, null);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
    }


    /**
     * Chains with style 0, so inflation and storing the context happen in the three-argument
     * constructor.
     */
    public SportScoreView(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
    }

    /**
     * Stores the context and inflates at once, so the grade cells exist as soon as the view is
     * built.
     */
    public SportScoreView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        inflateScoreLayout();
    }
}
