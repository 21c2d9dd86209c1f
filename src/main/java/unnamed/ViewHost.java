package unnamed;

import android.view.ViewGroup;

/**
 * Gives a view its chart position, series, theme, style and container.
 */
public interface ViewHost 
    {
        ChartPosition getPrimaryModel();

        boolean isEnabled();

        /** The series drawn beside the primary one; none by default. */
        default ChartSeries[] getItems() {
            return null;
        }

        ChartSeries getItem();

        ChartTheme getState();

        DrawConfig getStyle();

        ViewGroup getContainer();
    }
