/*
 * Creates a JsonModel subclass from a JSONObject through its one-argument constructor, even a
 * non-public one. It rethrows a JSONException from that constructor unchanged and wraps any other
 * failure in IllegalArgumentException.
 */
package com.lorririo.sdk.crypto;

import com.lorririo.sdk.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Builds the JSON models that JsonModel.parseArray reads from an array, each through its constructor that
 * takes the JSONObject.
 */
public final class ModelFactory2 {
    private ModelFactory2() {
    }

    public static <T extends JsonModel> T create(Class<T> type, JSONObject json) throws JSONException {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor(JSONObject.class);
            // Needed for model constructors that are not public, such as
            // ApiConstants.TerminalInfo's.
            constructor.setAccessible(true);
            return constructor.newInstance(json);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof JSONException) {
                throw (JSONException) e.getCause();
            }
            // Runtime exceptions thrown by the model's constructor also end up here, wrapped.
            throw new IllegalArgumentException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
