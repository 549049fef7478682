package app.knots.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caldaren.usefulfishingknots.KnotDescription;
import com.caldaren.usefulfishingknots.R;
import com.caldaren.usefulfishingknots.UsefulFishingKnots;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import androidx.fragment.app.Fragment;

/**
 * Represents a list of knots that belong to a given category.
 */
public class KnotListFragment extends Fragment{
    /**
     * Holds a string resource id, or 0 when no KNOT_CATEGORY argument was given. It is compared
     * with R.string.Favorites and with each knot's category.
     */
    public int category = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if(args != null && args.containsKey("KNOT_CATEGORY")) {
            category = args.getInt("KNOT_CATEGORY");
        }
        // Without a category there is no title to look up and no deep link to build.
        if (category == 0) {
            return;
        }

        //Builds the app deep-link URL for this category
        Context context = UsefulFishingKnots.appContext;
        Uri fullUrl = null;
        Uri baseUri = null;

        if (context.getString(category).equals(context.getString(R.string.LineToLine))) {
            baseUri = Uri.parse("android-app://" + UsefulFishingKnots.appContext.getPackageName() + "/http/usefulfishingknots/");
            fullUrl = baseUri.buildUpon().appendPath(context.getString(R.string.linetolinedeep)).build();

        } else if (context.getString(category).equals(context.getString(R.string.Loops))) {
            baseUri = Uri.parse("android-app://" + UsefulFishingKnots.appContext.getPackageName() + "/http/usefulfishingknots/");
            fullUrl = baseUri.buildUpon().appendPath(context.getString(R.string.loopsdeep)).build();

        } else if (context.getString(category).equals(context.getString(R.string.Hook))) {
            baseUri = Uri.parse("android-app://" + UsefulFishingKnots.appContext.getPackageName() + "/http/usefulfishingknots/");
            fullUrl = baseUri.buildUpon().appendPath(context.getString(R.string.hookdeep)).build();

        } else if (context.getString(category).equals(context.getString(R.string.Stopper))) {
            baseUri = Uri.parse("android-app://" + UsefulFishingKnots.appContext.getPackageName() + "/http/usefulfishingknots/");
            fullUrl = baseUri.buildUpon().appendPath(context.getString(R.string.stopperdeep)).build();

        } else if (context.getString(category).equals(context.getString(R.string.Reel))) {
            baseUri = Uri.parse("android-app://" + UsefulFishingKnots.appContext.getPackageName() + "/http/usefulfishingknots/");
            fullUrl = baseUri.buildUpon().appendPath(context.getString(R.string.reeldeep)).build();

        } else {
            // Any other category gets an empty path segment.
            baseUri = Uri.parse("android-app://" + UsefulFishingKnots.appContext.getPackageName() + "/http/usefulfishingknots/");
            fullUrl = baseUri.buildUpon().appendPath("").build();
        }

        getResources().getString(category);
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ListView list = null;
        // attachToRoot is false because the container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_knot_list, container, false);
        list = (ListView) rootView.findViewById((R.id.knot_list));

        //Setup the adapter to display the list of knots in the proper order
        if(category != 0){
            list.setAdapter(new KnotListAdapter(this, knotsFor(category)));
        }

        list.setOnItemClickListener((parent, view, position, id) -> {
            Knot knot = (Knot) parent.getItemAtPosition(position);
            Intent detailIntent = new Intent(getActivity(), KnotDescription.class);
            detailIntent.putExtra("KNOT_NAME_ID", knot.name_code);
            startActivity(detailIntent);
        });

        // Rows offer a long-press context menu built by this fragment.
        list.setOnCreateContextMenuListener(this);

        return rootView;
    }



    /**
     * Used when refreshing the favorites list because the list of favorites is dynamic.
     */
    @Override
    public final void onResume() {
        super.onResume();



        // Only favourites can change while the fragment is away. Other categories come from the
        // fixed registry and keep their first adapter.
        if (category == R.string.Favorites) {
            ListView list = null;
            list = (ListView) getView().findViewById((R.id.knot_list));
            list.setAdapter(new KnotListAdapter(this, knotsFor(category)));
        }
    }

    /**
     * Returns a new list in registry order, which is empty when nothing matches. Favourites are
     * knots whose preference key is true in the default shared preferences. Any other category keeps
     * knots whose category equals the category id, with no duplicate check.
     */
    public final ArrayList<Knot> knotsFor(int category)
    {
        ArrayList<Knot> knots = new ArrayList();

        if (category == R.string.Favorites) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            Set<String> knownIdentifiers = new HashSet();

            for(Knot knot : KnotRegistry.knots) {
                // A knot that was never marked counts as false. A preference key already added is
                // skipped, so each favourite appears once.
                if(preferences.getBoolean(knot.prefKey, false) && !knownIdentifiers.contains(knot.prefKey)) {
                    knots.add(knot);
                    knownIdentifiers.add(knot.prefKey);
                }
            }

        } else {
            for(Knot knot : KnotRegistry.knots) {
                if(knot.category == category) {
                    knots.add(knot);
                }
            }
        }

        return knots;
    }
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

}
