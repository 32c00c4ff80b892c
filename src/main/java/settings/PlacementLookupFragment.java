/*
 * Search screen for one placement. The view binds a search field, a submit button, a WebView and a
 * source label, and each button press runs lookUp. lookUp reads the remote config and then the
 * group config fetched from HakiEntry.groupProvider in the constructor. The result is escaped into
 * a plain preformatted page, and the label names where it came from.
 */
package settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.controlcenter.ios.controlcenter.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dev.norletor.haki.HakiCore;
import dev.norletor.haki.controller.dto.AdManagerConfig;
import dev.norletor.haki.controller.dto.PlacementConfig;
import dev.norletor.haki.entry.HakiEntry;

import lookupbinding.PlacementLookupBinding;

public final class PlacementLookupFragment extends Fragment {

    public static final int DEFAULT_STATE = 0;
    public PlacementLookupBinding binding;
    public final AdManagerConfig adManagerConfig;

    public PlacementLookupFragment() {
        this.adManagerConfig = (AdManagerConfig) HakiEntry.groupProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_haki_placement_lookup, container, false);
        // Each id is assigned just before its lookup, so the thrown message names the first of the
        // six views that is missing.
        int missingId = R.id.fragmentContainer;
        FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragmentContainer);
        if (fragmentContainer != null) {
            missingId = R.id.searchTextInputEditText;
            TextInputEditText searchEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.searchTextInputEditText);
            if (searchEditText != null) {
                missingId = R.id.searchTextInputLayout;
                TextInputLayout searchLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.searchTextInputLayout);
                if (searchLayout != null) {
                    missingId = R.id.submitSearchButton;
                    MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.submitSearchButton);
                    if (submitButton != null) {
                        missingId = R.id.tvMediation;
                        WebView mediationView = (WebView) ViewBindings.findChildViewById(view, R.id.tvMediation);
                        if (mediationView != null) {
                            missingId = R.id.tvResultSource;
                            TextView resultSourceView = (TextView) ViewBindings.findChildViewById(view, R.id.tvResultSource);
                            if (resultSourceView != null) {
                                this.binding = new PlacementLookupBinding((NestedScrollView) view, fragmentContainer, searchEditText, searchLayout, submitButton, mediationView, resultSourceView);
                                // The listener reads the binding at click time; clicks can only
                                // arrive while the view, and so the binding, exists.
                                submitButton.setOnClickListener(v -> lookUp());


                                view = (NestedScrollView) binding.root;

                                return view;
                            }
                        }
                    }
                }
            }
        }
        // No try block is needed here, since nothing in this method throws a checked exception.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Looks the typed id up as Placement.fetch resolves it: the placement's own Remote Config value
     * first, then the placement of that id in haki_ads_group. Shows its JSON and where it came
     * from, or "Not Found!".
     */
    private void lookUp() {
        // String.valueOf turns a null Editable into the text "null", which is then looked up as an
        // id; surrounding spaces are trimmed, so " ad_1 " searches for "ad_1".
        String id = String.valueOf(binding.searchTextInputEditText.getText()).trim();
        // Only an empty string from this call sends the search on to the group list.
        String json = HakiEntry.INSTANCE.remoteConfig.getString(id);
        String source = "Remote Config: " + id;
        // The source label is switched to the group before any match is known; if nothing matches,
        // it is replaced by "Not Found!" below.
        if (json.isEmpty() && adManagerConfig.getPlacements() != null) {
            source = "haki_ads_group";
            for (PlacementConfig config : adManagerConfig.getPlacements()) {
                // The loop does not stop at a match, so if two placements share the id, the last
                // one's JSON is shown.
                if (config.getId().equals(id)) json = HakiCore.gson.toJson(config);
            }
        }
        if (json.isEmpty()) {
            // Both the label and the shown text become "Not Found!". This happens, for example,
            // for an id absent from the remote config and from every placement, or when the remote
            // value is empty and the list is null.
            source = json = "Not Found!";
        }
        binding.tvResultSource.setText(source);
        // The escaped JSON goes in a bare pre block with no highlighting script, so it shows as
        // plain text.
        binding.tvMediation.loadDataWithBaseURL("", "<html><body><pre>" + TextUtils.htmlEncode(json) + "</pre></body></html>", "text/html", "UTF-8", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references, since the fragment can outlive its view.
        binding = null;
    }
}
