package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<Object> {
    /**
     * Starts as an empty list, so it is not null unless reassigned.
     */
    public List<AdapterItem> items = new ArrayList<>();
}
