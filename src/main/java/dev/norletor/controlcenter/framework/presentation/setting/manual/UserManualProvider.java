/*
 * Builds a fixed list of eight user manual entries, each with a question, an answer, an optional
 * link and a list of media asset URLs. createUserManuals reads text from string resources. For
 * each entry it calls listAssetUrls on the asset folder tutorial_<id>, which turns that folder's
 * file names into file URLs. A failed asset listing is rethrown unchecked through sneakyThrow, so
 * one bad folder stops the whole list from being built.
 */
package dev.norletor.controlcenter.framework.presentation.setting.manual;

import android.content.Context;

import com.controlcenter.ios.controlcenter.R;

import dev.norletor.controlcenter.business.domain.UserManual;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public abstract class UserManualProvider {

    public static final ArrayList listAssetUrls(Context context, String folder) {
        try {
            String fileNames[] = context.getAssets().list(folder);
            ArrayList arraylist = new ArrayList();
            // A null listing gives an empty list rather than null, so callers can store the result
            // directly.
            if (fileNames != null) {
                for (Iterator iterator = Arrays.asList(fileNames).iterator(); iterator.hasNext(); ) {
                    Object fileName = iterator.next();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("file:///android_asset/");
                    stringBuilder.append(folder);
                    stringBuilder.append("/");
                    stringBuilder.append((String) fileName);
                    arraylist.add(stringBuilder.toString());
                }

            }
            return arraylist;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Entries are built in id order 1 to 8 and added to the list in that same order. The local
     * variables are reused from block to block, so each block sets every value it passes;
     * otherwise the previous entry's value would carry over.
     */
    public static final ArrayList<UserManual> createUserManuals(Context context) {
        String question = context.getString(R.string.quest1);
        String answer = context.getString(R.string.answer1);
        UserManual.Companion companion = UserManual.Companion;
        int hyperlinkType = companion.getTYPE_HYPERLINK_NONE();
        int mediaType = companion.getTYPE_VIDEO();
        // Manuals 1 and 2 have no link: hyperlink type NONE, an empty name and an empty link.
        UserManual userManual = new UserManual(1, question, answer, hyperlinkType, "", "", mediaType,
                listAssetUrls(context, "tutorial_1"));

        question = context.getString(R.string.quest2);
        answer = context.getString(R.string.answer2);
        hyperlinkType = companion.getTYPE_HYPERLINK_NONE();
        mediaType = companion.getTYPE_VIDEO();
        UserManual userManual1 = new UserManual(2, question, answer, hyperlinkType, "", "", mediaType,
                listAssetUrls(context, "tutorial_2"));

        question = context.getString(R.string.quest3);
        answer = context.getString(R.string.answer3);
        hyperlinkType = companion.getTYPE_HYPERLINK_IN_APP();
        String hyperlinkName = context.getString(R.string.hyperlink_name_3);
        mediaType = companion.getTYPE_IMAGE();
        String hyperlink = companion.getHYPERLINK_EDGE_TRIGGER();
        UserManual userManual2 = new UserManual(3, question, answer, hyperlinkType, hyperlinkName, hyperlink, mediaType,
                listAssetUrls(context, "tutorial_3"));

        question = context.getString(R.string.quest4);
        answer = context.getString(R.string.answer4);
        hyperlinkType = companion.getTYPE_HYPERLINK_IN_APP();
        hyperlinkName = context.getString(R.string.hyperlink_name_4);
        mediaType = companion.getTYPE_VIDEO();
        hyperlink = companion.getHYPERLINK_DEFAULT_APP();
        UserManual userManual3 = new UserManual(4, question, answer, hyperlinkType, hyperlinkName, hyperlink, mediaType,
                listAssetUrls(context, "tutorial_4"));

        question = context.getString(R.string.quest5);
        answer = context.getString(R.string.answer5);
        hyperlinkType = companion.getTYPE_HYPERLINK_IN_APP();
        hyperlinkName = context.getString(R.string.hyperlink_name_5);
        mediaType = companion.getTYPE_VIDEO();
        hyperlink = companion.getHYPERLINK_PERMISSION();
        UserManual userManual4 = new UserManual(5, question, answer, hyperlinkType, hyperlinkName, hyperlink, mediaType,
                listAssetUrls(context, "tutorial_5"));

        question = context.getString(R.string.quest6);
        answer = context.getString(R.string.answer6);
        // Entries 3, 6 and 8 use image media and all the others use video. This matters to the
        // lifecycle observer, which controls the player only for video manuals.
        hyperlinkType = companion.getTYPE_HYPERLINK_WEB();
        hyperlinkName = context.getString(R.string.hyperlink_name_6);
        mediaType = companion.getTYPE_IMAGE();
        hyperlink = companion.getHYPERLINK_PERMISSION_WEB();
        UserManual userManual5 = new UserManual(6, question, answer, hyperlinkType, hyperlinkName, hyperlink, mediaType,
                listAssetUrls(context, "tutorial_6"));

        question = context.getString(R.string.quest7);
        answer = context.getString(R.string.answer7);
        hyperlinkType = companion.getTYPE_HYPERLINK_IN_APP();
        hyperlinkName = context.getString(R.string.hyperlink_name_7);
        mediaType = companion.getTYPE_VIDEO();
        hyperlink = companion.getHYPERLINK_CONTROL_CENTER();
        UserManual userManual6 = new UserManual(7, question, answer, hyperlinkType, hyperlinkName, hyperlink, mediaType,
                listAssetUrls(context, "tutorial_7"));

        question = context.getString(R.string.quest8);
        answer = context.getString(R.string.answer8);
        hyperlinkType = companion.getTYPE_HYPERLINK_WEB();
        hyperlinkName = context.getString(R.string.hyperlink_name_8);
        mediaType = companion.getTYPE_IMAGE();
        hyperlink = companion.getHYPERLINK_OFF_WEB();
        UserManual userManual7 = new UserManual(8, question, answer, hyperlinkType, hyperlinkName, hyperlink, mediaType,
                listAssetUrls(context, "tutorial_8"));
        // All eight folders have already been listed by this point, so a folder that fails to list
        // ends the method before any list is built.
        ArrayList arraylist = new ArrayList();
        arraylist.add(userManual);
        arraylist.add(userManual1);
        arraylist.add(userManual2);
        arraylist.add(userManual3);
        arraylist.add(userManual4);
        arraylist.add(userManual5);
        arraylist.add(userManual6);
        arraylist.add(userManual7);
        return arraylist;
    }

    // Rethrows a checked exception (such as the IOException of AssetManager.list) without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // Since T is inferred as an unchecked type at the call site, the caller needs no throws
        // clause. The method never returns; its RuntimeException return type only lets callers
        // write throw before the call.
        throw (T) thrown;
    }

}
