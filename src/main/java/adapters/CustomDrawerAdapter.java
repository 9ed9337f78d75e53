/*
 * Fills each drawer row from a DrawerItem: a row view is inflated from the given layout only when
 * the list offers none to reuse, then the icon and name are set from the item at that position.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import evletix.DrawerItem;

/**
 * Drawer satirlari: her satir custom_drawer_item, ikon ve ad
 */
public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

	Context context;
	List<DrawerItem> drawerItemList;
	int layoutResID;

	public CustomDrawerAdapter(Context context, int layoutResourceID, List<DrawerItem> listItems) {
		super(context, layoutResourceID, listItems);
		this.context = context;
		this.drawerItemList = listItems;
		this.layoutResID = layoutResourceID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// The context given to the constructor must be an Activity, since its layout inflater
			// is reached through this cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			view = inflater.inflate(layoutResID, parent, false);
		}
		// A reused row still shows the previous item's icon and text, so both are set again on
		// every call.
		DrawerItem dItem = drawerItemList.get(position);
		((ImageView) view.findViewById(com.talbeza.ihbar.R.id.drawer_itemIcon)).setImageResource(dItem.getImgResID());
		((TextView) view.findViewById(com.talbeza.ihbar.R.id.drawer_itemName)).setText(dItem.getItemName());
		return view;
	}
}
