/*
 * Builds the ad activation screen. On view creation it inflates the layout and binds its settings
 * container and WebView. It then renders the activation JSON from HakiEntry.activateProvider as a
 * highlighted code page and adds one row per setting. The config object is fetched once in the
 * constructor, and every switch row reads its checked state from that object. The binding exists
 * only between onCreateView and onDestroyView, and rows appear top to bottom in the order they are
 * added.
 */
package settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import binding.LayoutBinding;

import com.controlcenter.ios.controlcenter.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import dev.norletor.controlcenter.framework.presentation.controlinapp.adapter.ConfigSerializer;
import dev.norletor.haki.HakiCore;
import dev.norletor.haki.ads.base.AdType;
import dev.norletor.haki.controller.dto.AdManagerActivate;
import dev.norletor.haki.entry.HakiEntry;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class AdsActivateFragment extends Fragment {

    /**
     * Holds the inflated views; it is set in onCreateView and cleared in onDestroyView, so it is
     * null whenever no view exists.
     */
    public LayoutBinding binding;
    public final AdManagerActivate activateConfig;

    public AdsActivateFragment() {
        // Read at construction, before any view exists; onCreateView calls getters on it, so a
        // null here would fail there.
        this.activateConfig = (AdManagerActivate) HakiEntry.activateProvider.get();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_haki_ads_activate, container, false);
            // missingId is updated before each lookup, so the exception below names the first
            // required view not found; if tvMediation is absent, the message ends with its
            // resource name.
            int missingId = R.id.settingContainer;
            LinearLayout containerView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.settingContainer);
            if (containerView != null) {
                missingId = R.id.tvMediation;
                WebView mediationView = (WebView) ViewBindings.findChildViewById(view, R.id.tvMediation);
                if (mediationView != null) {
                    // The root is cast to NestedScrollView, so the layout's top view must be one.
                    // The generic binding's container holds the settings LinearLayout and its
                    // content the WebView; later code casts them back.
                    this.binding = new LayoutBinding((NestedScrollView) view, containerView, mediationView, 3);

                    // The provider's JSON is serialized to a string; an empty result skips the
                    // WebView setup, leaving it with no page loaded.
                    String jsonString = ConfigSerializer.serialize(HakiEntry.activateProvider.json);
                    if (jsonString.length() > 0) {
                        WebView webView = (WebView) binding.content;
                        // The JSON is re-indented with 2 spaces and HTML-escaped before insertion.
                        // Characters such as < and & in values then show as text inside the code
                        // block; for example "a<b" becomes "a&lt;b".
                        String htmlString = StringsKt.trimIndent("\n                    <html>\n                    <head>\n                        <link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/11.9.0/styles/default.min.css\">\n                        <script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/11.9.0/highlight.min.js\"></script>\n                         <style>\n                            body {\n                                background-color: #FFF8F8;\n                            }\n                         </style>\n                        <script>hljs.highlightAll();</script>\n                        \n                    </head>\n                    <body style=\"\">\n                        <pre><code class=\"language-json\">"
                                + TextUtils.htmlEncode(new JSONObject(jsonString).toString(2))
                                + "</code></pre>\n                    </body>\n                    </html>\n                ");
                        webView.setVerticalScrollBarEnabled(true);
                        webView.setHorizontalScrollBarEnabled(true);
                        // JavaScript must be on for the page's highlighting script to run; without
                        // it the JSON would show as plain preformatted text.
                        webView.getSettings().setJavaScriptEnabled(true);
                        // An empty base URL and UTF-8 encoding are passed; the stylesheet and
                        // script are referenced by absolute URLs, so they load without a base.
                        webView.loadDataWithBaseURL("", htmlString, "text/html", "UTF-8", "");
                    }


                    ViewGroup settingContainer = (LinearLayout) binding.container;

                    //version
                    SettingItemView settingItemView = new SettingItemView(requireContext());
                    // Row 1 of 9 is titled in Vietnamese as the current version and shows
                    // HakiCore.version as plain text.
                    settingItemView.setTitle("Phiên bản hiện tại");
                    TextView textView = new TextView(settingItemView.getContext());
                    textView.setText(HakiCore.version);
                    settingItemView.setAction(textView);
                    settingContainer.addView(settingItemView);


                    //quảng cáo
                    settingItemView = new SettingItemView(requireContext());
                    // Row 2 is the global switch, titled as enabling all ads and checked from
                    // getEnable(); rows 3 to 9 repeat the same pattern for each ad type.
                    settingItemView.setTitle("Bật quảng cáo (toàn bộ)");
                    // Each row needs a fresh SwitchMaterial because a view can have only one
                    // parent; setAction also clears the row's slot before adding it.
                    SwitchMaterial material = new SwitchMaterial(settingItemView.getContext(), null);
                    material.setChecked(activateConfig.getEnable());
                    settingItemView.setAction(material);
                    settingContainer.addView(settingItemView);

                    //interstitial
                    settingItemView = new SettingItemView(requireContext());
                    // The title comes from the AdType constant's toString, so the label follows
                    // that enum's naming.
                    settingItemView.setTitle(AdType.INTERSTITIAL.toString());
                    material = new SwitchMaterial(settingItemView.getContext(), null);
                    material.setChecked(activateConfig.getINTERSTITIAL());
                    settingItemView.setAction(material);
                    settingContainer.addView(settingItemView);

                    //appopen
                    settingItemView = new SettingItemView(requireContext());
                    settingItemView.setTitle(AdType.APP_OPEN.toString());
                    material = new SwitchMaterial(settingItemView.getContext(), null);
                    material.setChecked(activateConfig.getAPP_OPEN());
                    settingItemView.setAction(material);
                    settingContainer.addView(settingItemView);

                    //rewarded
                    settingItemView = new SettingItemView(requireContext());
                    settingItemView.setTitle(AdType.REWARDED.toString());
                    material = new SwitchMaterial(settingItemView.getContext(), null);
                    material.setChecked(activateConfig.getREWARDED());
                    settingItemView.setAction(material);
                    settingContainer.addView(settingItemView);

                    //RewardedInterstitial
                    settingItemView = new SettingItemView(requireContext());
                    settingItemView.setTitle(AdType.REWARDED_INTERSTITIAL.toString());
                    material = new SwitchMaterial(settingItemView.getContext(), null);
                    material.setChecked(activateConfig.getREWARDED_INTERSTITIAL());
                    settingItemView.setAction(material);
                    settingContainer.addView(settingItemView);

                    //Banner
                    settingItemView = new SettingItemView(requireContext());
                    settingItemView.setTitle(AdType.BANNER.toString());
                    material = new SwitchMaterial(settingItemView.getContext(), null);
                    material.setChecked(activateConfig.getBANNER());
                    settingItemView.setAction(material);
                    settingContainer.addView(settingItemView);

                    //Collapsible Banner
                    settingItemView = new SettingItemView(requireContext());
                    // The collapsible banner row reads its own flag, separate from the banner row
                    // above.
                    settingItemView.setTitle(AdType.BANNER_COLLAPSIBLE.toString());
                    material = new SwitchMaterial(settingItemView.getContext(), null);
                    material.setChecked(activateConfig.getBANNER_COLLAPSIBLE());
                    settingItemView.setAction(material);
                    settingContainer.addView(settingItemView);

                    //Native quảng cáo
                    settingItemView = new SettingItemView(requireContext());
                    settingItemView.setTitle(AdType.NATIVE.toString());
                    material = new SwitchMaterial(settingItemView.getContext(), null);
                    material.setChecked(activateConfig.getNATIVE());
                    settingItemView.setAction(material);
                    settingContainer.addView(settingItemView);

                    // Return the root NestedScrollView
                    NestedScrollView root = (NestedScrollView) binding.root;

                    // The returned view is the same object inflated above, now reached through the
                    // binding.
                    return root;
                }
            }
            // Reached only when a lookup above returned null; getResourceName turns the id into
            // its resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } catch (Throwable thrown) {
            // The catch covers the checked JSONException that new JSONObject can throw on a
            // malformed string, as well as the NullPointerException above; rethrow passes each on
            // unchanged without a throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references, so the fragment, which can outlive its view on the back
        // stack, does not keep them.
        binding = null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as is;
        // callers write throw rethrow(...) only so the compiler sees the branch end.
        throw (T) thrown;
    }
}
