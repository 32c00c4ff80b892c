/*
 * Builds the ad group screen. It binds a placement list, a settings container and a WebView, and
 * shows the group JSON from HakiEntry.groupProvider as a highlighted code page. It then adds a
 * Mediation row and fills the list with one adapter row per placement. The config is fetched once
 * in the constructor, and the binding lives from onCreateView to onDestroyView.
 */
package settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.AdsGroupBinding;

import com.controlcenter.ios.controlcenter.R;
import com.google.android.material.chip.Chip;

import dev.norletor.controlcenter.framework.presentation.controlinapp.adapter.ConfigSerializer;
import dev.norletor.haki.controller.dto.AdManagerConfig;
import dev.norletor.haki.controller.dto.PlacementConfig;
import dev.norletor.haki.entry.HakiEntry;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import app.ui.adapter.SettingsAdapter;

public final class AdsGroupFragment extends Fragment {

    public AdsGroupBinding binding;
    public final AdManagerConfig adManagerConfig;

    public AdsGroupFragment() {
        this.adManagerConfig = (AdManagerConfig) HakiEntry.groupProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_haki_ads_group, container, false);
            // This uses the same missingId pattern as the activation screen: the last id assigned
            // before a null lookup is the one reported.
            int missingId = R.id.placementRecyclerView;
            RecyclerView placementView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.placementRecyclerView);
            if (placementView != null) {
                missingId = R.id.settingContainer;
                LinearLayout containerView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.settingContainer);
                if (containerView != null) {
                    missingId = R.id.tvMediation;
                    WebView mediationView = (WebView) ViewBindings.findChildViewById(view, R.id.tvMediation);
                    if (mediationView != null) {
                        // The root must be a NestedScrollView; the binding keeps the three views
                        // found.
                        this.binding = new AdsGroupBinding((NestedScrollView) view, placementView, containerView, mediationView, 2);
                        String jsonString = ConfigSerializer.serialize(HakiEntry.groupProvider.json);
                        // A non-empty string is parsed and re-indented by two spaces; JSONObject
                        // throws a checked JSONException on malformed text, which the catch below
                        // passes on. An empty string shows "Not Found!" instead, so the WebView
                        // always gets a page, unlike the activation screen.
                        if (jsonString.length() > 0) {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            jsonString = jsonObject.toString(2);
                        } else {
                            jsonString = "Not Found!";
                        }
                        WebView webView = (WebView) binding.tvMediation;
                        // htmlEncode escapes the text before it goes inside the code block, so a
                        // value containing < or & shows literally.
                        String htmlString = StringsKt.trimIndent("\n                    <html>\n                    <head>\n                        <link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/11.9.0/styles/default.min.css\">\n                        <script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/11.9.0/highlight.min.js\"></script>\n                        <style>\n                            body {\n                                background-color: #FFF8F8;\n                            }\n                        </style>        \n                        <script>hljs.highlightAll();</script>\n                    </head>\n                    <body>\n                        <pre><code class=\"language-json\">"
                                + TextUtils.htmlEncode(jsonString)
                                + "</code></pre>\n                    </body>\n                    </html>\n                ");
                        webView.setVerticalScrollBarEnabled(true);
                        webView.setHorizontalScrollBarEnabled(true);
                        // This is needed for the page's highlighting script to run.
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.loadDataWithBaseURL("", htmlString, "text/html", "UTF-8", "");


                        //settingContainer Group
                        ViewGroup settingContainer = (LinearLayout) binding.settingContainer;

                        SettingItemView settingItemView = new SettingItemView(requireContext());
                        settingItemView.setTitle("Mediation");
                        Chip chip = new Chip(settingItemView.getContext(), null);
                        // The chip shows the mediation value's toString, so getMediation() must
                        // not return null here.
                        chip.setText(adManagerConfig.getMediation().toString());
                        settingItemView.setAction(chip);
                        settingContainer.addView(settingItemView);


                        // settingContainer placement Config
                        List<PlacementConfig> placements = adManagerConfig.getPlacements();
                        // A null placement list becomes Kotlin's EmptyList, so the adapter gets
                        // zero rows instead of a null list.
                        List placementConfigList = placements == null ? EmptyList.INSTANCE : placements;
                        SettingsAdapter adapter = new SettingsAdapter(placementConfigList);
                        RecyclerView recyclerView = (RecyclerView) binding.placementRecyclerView;
                        Context context = getContext();
                        // requireContext() throws IllegalStateException when the fragment has no
                        // context, so a null context ends here instead of reaching the layout
                        // manager.
                        if (context == null) {
                            requireContext();
                        }
                        // Orientation 1 is vertical, and the list is not reversed.
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                        RecyclerView recyclerView1 = (RecyclerView) binding.placementRecyclerView;
                        adapter.notifyDataSetChanged();
                        recyclerView1.setAdapter(adapter);


                        // This is the same root view that was inflated, now returned through the
                        // binding.
                        view = (NestedScrollView) binding.root;
                        return view;
                    }
                }
            }
            // Reached only when one of the three lookups returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } catch (Throwable thrown) {
            // Passes the checked JSONException, or the exception above, on unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the view is gone, since the fragment can outlive it.
        binding = null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable object is the one
        // thrown.
        throw (T) thrown;
    }
}
