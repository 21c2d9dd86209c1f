/*
 * Binds an SOS message into a day-message list item. initChildView and setData run the base
 * ViewHolder's version first and then handle the two SOS-specific TextViews. setData ignores
 * objects that are not SosMsg. It fills the content line from a resource with the terminal's name
 * and the address line from the message.
 */
package com.normezo.kwatchmanager.view.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.SosMsg;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.view.adapter.DayMessageContentAdapter;

public class SosViewHolder extends DayMessageContentAdapter.ViewHolder{

    private TextView showContent,showAddress;
    private Terminal mTerminal ;

    public SosViewHolder(LayoutInflater mLayoutInflater, ViewGroup parentView, Context mContext
    , Terminal mTerminal) {
        super(mLayoutInflater, parentView, mContext);
        this.mTerminal = mTerminal ;
    }

    @Override
    public void initChildView(View itemView) {
        // The base class's setup runs before the two SOS views are looked up.
        super.initChildView(itemView);
        showContent = (TextView) itemView.findViewById(R.id.sos_msg_lay_content) ;
        showAddress = (TextView) itemView.findViewById(R.id.sos_msg_lay_address) ;
    }

    @Override
    public void setData(Object obj) {
        // The base setData runs for any object, including one that fails the SosMsg check just
        // below.
        super.setData(obj);
        if(!(obj instanceof SosMsg))
            return ;
        SosMsg sosMsg = (SosMsg) obj;
        // The content comes from the push_sos_desc format with the name of the Terminal passed to
        // the constructor, not from the message itself.
        String content = String.format(getContext().getString(R.string.push_sos_desc) , mTerminal.name) ;
        showContent.setText(content);

        showAddress.setText(sosMsg.getAddress());
    }

    @Override
    public int getChildLayout() {
        return R.layout.sos_message_lay ;
    }
}
