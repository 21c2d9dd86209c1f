package unnamed;

import android.view.ViewGroup;

/**
 * Gives a view its chart position, series, theme, style and container.
 */
public interface ViewHost 
    {
        ChartPosition getPrimaryModel();

        boolean isEnabled();

        ChartSeries[] getItems();

        ChartSeries getItem();

        ChartTheme getState();

        DrawConfig getStyle();

        ViewGroup getContainer();
    }
