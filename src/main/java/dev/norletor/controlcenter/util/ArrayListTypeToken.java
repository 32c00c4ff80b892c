/*
 * Captures ArrayList<ItemControl> as a Gson TypeToken, so getType keeps the element type.
 */
package dev.norletor.controlcenter.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import model.ItemControl;

public final class ArrayListTypeToken extends TypeToken<ArrayList<ItemControl>> {
}
