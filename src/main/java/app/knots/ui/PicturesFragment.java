/*
 * Shows a knot's tying pictures in a ViewPager, with each page carrying its instruction text from
 * a string-array resource. The image names, instructions resource and page are saved with the
 * instance state and read back when the view is rebuilt.
 */
package app.knots.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.caldaren.usefulfishingknots.R;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.fragment.app.Fragment;

public class PicturesFragment extends Fragment {

    public ArrayList imageNames;

    public ViewPager pager;

    public int currentPage, instructionsResId;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("INSTRUCTIONS", instructionsResId);
        outState.putStringArrayList("IMAGENAMES", imageNames);
        // The pager's current page is saved rather than the starting one, so a rebuilt view
        // returns to where the user was.
        outState.putInt("CURRENTPAGE", pager.getCurrentItem());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.tying_pictures_fragment, container, false);
        // Without saved state, instructionsResId, imageNames and currentPage must already be set
        // on the fragment before its view is created.
        if (savedInstanceState != null) {
            instructionsResId = savedInstanceState.getInt("INSTRUCTIONS");
            imageNames = savedInstanceState.getStringArrayList("IMAGENAMES");
            currentPage = savedInstanceState.getInt("CURRENTPAGE");
        }
        ArrayList instructions = new ArrayList(Arrays.asList(getResources().getStringArray(instructionsResId)));
        pager = (ViewPager) mainView.findViewById(R.id.pager);
        pager.setAdapter(new PicturesPagerAdapter(getActivity(), imageNames, instructions));
        pager.setCurrentItem(currentPage);
        return mainView;
    }
}
