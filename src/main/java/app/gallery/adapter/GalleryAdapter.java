/*
 * Binds a list of asset file names to a grid of thumbnails. onCreateViewHolder inflates one
 * gallery_item per holder. onBindViewHolder decodes the named file from the assets img folder into
 * that holder's ImageView and sets a click listener. getItemCount sizes the grid from the same
 * list of names. A click starts ViewerActivity with the clicked file name in the "name" extra.
 */
package app.gallery.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.zm.mehndidesign2021offline.R;
import com.studio.zm.mehndidesign2021offline.ViewerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Thumbnails of the designs in assets/img/; a click opens the design in ViewerActivity.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    public final Context context;
    /**
     * The caller's list is kept by reference, so each bind shows whatever that list holds at the
     * time. Tests read it back to see which names are shown.
     */
    public final ArrayList<String> designs;

    public GalleryAdapter(Context context, ArrayList<String> designs) {
        this.context = context;
        this.designs = designs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String name = designs.get(position);
        // Try-with-resources closes the stream once decoding is done. If the asset cannot be
        // opened or read, the error is only logged and the thumbnail keeps the image it had.
        try (InputStream inputStream = context.getAssets().open("img/" + name)) {
            holder.thumbnail.setImageDrawable(Drawable.createFromStream(inputStream, null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The listener captures the name read at this bind, so a recycled holder opens the design
        // it now shows rather than an earlier one.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the clicked view's context, as the adapter's may be the application's.
                Intent intent = new Intent(v.getContext(), ViewerActivity.class);
                intent.putExtra("name", name);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return designs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
        }
    }
}
