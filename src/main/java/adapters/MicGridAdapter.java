/*
 * Supplies a grid with one ImageView per drawable resource id in images, with getItem returning
 * the id itself, autoboxed to Integer, and getItemId returning the position. getView reuses the
 * recycled view the grid offers and only swaps its image resource.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One ImageView per picture; positions match the array, which the grid's click handler indexes.
 */
public class MicGridAdapter extends BaseAdapter {
    Context context;
    int[] images;

    public MicGridAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates ImageViews, so any view handed
        // back for reuse is one.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setImageResource(images[position]);
        return imageView;
    }
}
