package com.bj.zhidian.wuliu.user.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.bean.CargoModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The cargo entered for the order being written, kept on the device until the order is
 * published. It is saved as a JSON list under "cargoList" in the SharedPreferences
 * file "cargo_cache". Each read returns a new list, so a screen may change its own copy
 * without touching the cache.
 */
public class CargoInfoCacheUtils {

    private static final String PREFS_NAME = "cargo_cache";
    private static final String KEY_CARGO_LIST = "cargoList";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The cached cargo in the order it was added; empty when there is none. */
    public static List<CargoModel> getCargoLists() {
        // Reads through the application instance, not a caller's context.
        String json = prefs(UserApplication.instance).getString(KEY_CARGO_LIST, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<CargoModel> list = new Gson().fromJson(json, new TypeToken<ArrayList<CargoModel>>() {
        }.getType());
        // Gson returns null for the JSON text "null"; that reads as an empty list.
        return list == null ? new ArrayList<CargoModel>() : list;
    }

    /** Adds one item at the end. */
    public static void addCargoList(CargoModel model) {
        List<CargoModel> list = getCargoLists();
        list.add(model);
        // apply updates the in-memory values at once and writes the file later, so the next
        // getCargoLists already sees the item.
        save(UserApplication.instance, list);
    }

    /** Removes the item at that position. */
    public static void deleteCargoList(int position) {
        List<CargoModel> list = getCargoLists();
        // A position outside 0..size-1 throws IndexOutOfBoundsException, and nothing is saved.
        list.remove(position);
        save(UserApplication.instance, list);
    }

    /** Empties the cache, once the order is published. */
    public static void clearCargoInfo(Context context) {
        // With the key gone, getCargoLists returns an empty list.
        prefs(context).edit().remove(KEY_CARGO_LIST).apply();
    }

    private static void save(Context context, List<CargoModel> list) {
        prefs(context).edit().putString(KEY_CARGO_LIST, new Gson().toJson(list)).apply();
    }
}
