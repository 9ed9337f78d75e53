/*
 * Feeds a grid with a fixed set of drawable images. The count is the length of thumb, each cell
 * shows the drawable at its own position, and both item and id are the position itself. Cells are
 * recycled through convertView, so only the image is reset on each call.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.talbeza.ihbar.R;

public class GridImageAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    GridView gridView;
    GridImageAdapter customGridAdapter;
    /**
     * Drawable ids in display order; its 45 entries set the grid size, and a cell's position
     * indexes straight into it.
     */
    public int[] thumb={R.drawable.jan2, R.drawable.jan4, R.drawable.jan5,
            R.drawable.jan6, R.drawable.jan7, R.drawable.jan8,R.drawable.jan10,R.drawable.jan9, R.drawable.jan12,
            R.drawable.jan13, R.drawable.jan14, R.drawable.jan15,R.drawable.jan17, R.drawable.jan18,R.drawable.jan20,
            R.drawable.jan21,R.drawable.jan23,R.drawable.jan24,R.drawable.jan25,R.drawable.jan28,R.drawable.jan31,
            R.drawable.jan32, R.drawable.jan33,R.drawable.jan35, R.drawable.jan37,R.drawable.jan40,R.drawable.jan42,
            R.drawable.jan45, R.drawable.jan46,R.drawable.jan47,R.drawable.jan49,R.drawable.jan50,R.drawable.jan51,
            R.drawable.jan52,R.drawable.jan53,R.drawable.jan54,R.drawable.jan56,R.drawable.jan60,R.drawable.jan61,
            R.drawable.jan62,R.drawable.jan64,R.drawable.jan66,R.drawable.jan69,R.drawable.jan70,R.drawable.jan71};
    View vie;
    public ImageView expandedImageView;
    public GridImageAdapter (Context activity ) {

        this.layoutInflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return thumb.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the drawable id, so callers must look up
        // thumb themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem=convertView;

        final int pos=position;
        if (listItem == null)
            listItem = layoutInflater.inflate(R.layout.grid_item, null);
        ImageView iv = (ImageView)listItem.findViewById(R.id.thumb);
        // The image is set as the view's background rather than its source, so it is drawn across
        // the view's bounds.
        iv.setBackgroundResource(thumb[pos]);
        return listItem;

    }

}
