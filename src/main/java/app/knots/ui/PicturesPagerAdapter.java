/*
 * Builds pager pages for a list of asset image names. Each page holds a zoomable TouchImageView
 * decoded from the named asset and the instruction text at the same index. The page count follows
 * the image list, and the page view itself is the key object the pager keeps.
 */
package app.knots.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldaren.usefulfishingknots.R;
import com.caldaren.usefulfishingknots.TouchImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

public final class PicturesPagerAdapter extends PagerAdapter {

    public final Activity activity;

    public final ArrayList imageNames, instructions;

    public PicturesPagerAdapter(FragmentActivity activity, ArrayList imageNames, ArrayList instructions) {
        this.activity = activity;
        this.imageNames = imageNames;
        this.instructions = instructions;
    }

    @Override
    public final int getCount() {
        return imageNames.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity is enough to match them.
        return view == object;
    }

    /**
     * A page is the picture from the assets, zoomable, over its instruction text. A page past the
     * end of the instructions gets an empty text.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.pictures_page, container, false);
        TouchImageView image = (TouchImageView) page.findViewById(R.id.touch_image);
        // The stream is closed by try-with-resources. If the asset cannot be opened, the trace is
        // printed and the page shows no picture but still gets its text.
        try (InputStream stream = activity.getAssets().open((String) imageNames.get(position))) {
            image.setImageBitmap(BitmapFactory.decodeStream(stream));
        } catch (IOException e) {
            e.printStackTrace();
        }
        TextView text = (TextView) page.findViewById(R.id.page_instructions);
        text.setText(position < instructions.size() ? (String) instructions.get(position) : "");
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so removing it undoes the addView in instantiateItem.
        container.removeView((View) object);
    }

}
