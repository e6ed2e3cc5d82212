package com.lorririo.crypto;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lorrivel.aes.MethodCache;

/**
 * The look of the PIN pad that SurfaceRenderer hands to its native library: colors (as color texts), sizes,
 * the PIN text, key styles, fonts, language and the action keys' drawables. PinPadView sets them from its
 * attributes. The default color texts and PIN text are hidden strings of the SDK: they come from the
 * string-hiding runtime (key). This project gives no default sizes, so they are 0, and it names no
 * language, so Language has no constants.
 */
public class KeyboardSettings {
    /** The style of the digit keys. */
    public enum KeyStyle {
        DEFAULT
    }

    /** The style of the action keys (cancel, clear, ok). */
    public enum ActionKeyStyle {
        DEFAULT
    }

    /** The language of the PIN pad's texts. */
    public enum Language {
    }

    public final String defaultColorBg = key(0);
    public final String defaultColorHint = key(1);
    public final String defaultColorPrimary = key(2);
    public final String defaultColorBullet = key(3);
    public final String defaultColorKeyNormal = key(4);
    public final String defaultColorKeyPressed = key(5);
    public final String defaultColorKeyText = key(6);
    public final String defaultColorKeyDisabled = key(7);
    public final String defaultColorKeyCancel = key(8);
    public final String defaultColorKeyCancelPressed = key(9);
    public final String defaultColorKeyClear = key(10);
    public final String defaultColorKeyClearPressed = key(11);
    public final String defaultColorKeyOk = key(12);
    public final String defaultColorKeyOkPressed = key(13);
    public final String defaultTextPin = key(14);
    public final float defaultSizeHint = 0;
    public final float defaultSizeButton = 0;
    public final float defaultSizeBullet = 0;

    private String colorBg = defaultColorBg;
    private String colorHint = defaultColorHint;
    private String colorPrimary = defaultColorPrimary;
    private String colorBullet = defaultColorBullet;
    private String colorKeyNormal = defaultColorKeyNormal;
    private String colorKeyPressed = defaultColorKeyPressed;
    private String colorKeyText = defaultColorKeyText;
    private String colorKeyDisabled = defaultColorKeyDisabled;
    private String colorKeyCancel = defaultColorKeyCancel;
    private String colorKeyCancelPressed = defaultColorKeyCancelPressed;
    private String colorKeyClear = defaultColorKeyClear;
    private String colorKeyClearPressed = defaultColorKeyClearPressed;
    private String colorKeyOk = defaultColorKeyOk;
    private String colorKeyOkPressed = defaultColorKeyOkPressed;
    private String textPin = defaultTextPin;
    private float sizeHint = defaultSizeHint;
    private float sizeButton = defaultSizeButton;
    private int sizeBullet = (int) defaultSizeBullet;
    private KeyStyle keyStyle = KeyStyle.DEFAULT;
    private ActionKeyStyle actionKeyStyle = ActionKeyStyle.DEFAULT;
    private byte[] fontKeyboard;
    private byte[] fontHint;
    private Language language;
    private Drawable drawableOk;
    private Drawable drawableClear;
    private Drawable drawableCancel;

    /** Settings in the given language (null: the PIN pad's own). */
    public KeyboardSettings(Language language) {
        this.language = language;
    }

    public void setColorBg(String color) {
        this.colorBg = color;
    }

    public void setColorHint(String color) {
        this.colorHint = color;
    }

    public void setColorPrimary(String color) {
        this.colorPrimary = color;
    }

    public void setColorBullet(String color) {
        this.colorBullet = color;
    }

    public void setColorKeyNormal(String color) {
        this.colorKeyNormal = color;
    }

    public void setColorKeyPressed(String color) {
        this.colorKeyPressed = color;
    }

    public void setColorKeyText(String color) {
        this.colorKeyText = color;
    }

    public void setColorKeyDisabled(String color) {
        this.colorKeyDisabled = color;
    }

    public void setColorKeyCancel(String color) {
        this.colorKeyCancel = color;
    }

    public void setColorKeyCancelPressed(String color) {
        this.colorKeyCancelPressed = color;
    }

    public void setColorKeyClear(String color) {
        this.colorKeyClear = color;
    }

    public void setColorKeyClearPressed(String color) {
        this.colorKeyClearPressed = color;
    }

    public void setColorKeyOk(String color) {
        this.colorKeyOk = color;
    }

    public void setColorKeyOkPressed(String color) {
        this.colorKeyOkPressed = color;
    }

    public void setSizeHint(float size) {
        this.sizeHint = size;
    }

    public void setSizeButton(float size) {
        this.sizeButton = size;
    }

    public void setSizeBullet(int size) {
        this.sizeBullet = size;
    }

    public void setTextPin(String text) {
        this.textPin = text;
    }

    public void setKeyStyle(KeyStyle style) {
        this.keyStyle = style;
    }

    public void setActionKeyStyle(ActionKeyStyle style) {
        this.actionKeyStyle = style;
    }

    /** The digit keys' font (the font file's bytes). */
    public void setFontKeyboard(byte[] font) {
        this.fontKeyboard = font;
    }

    /** The hint's font (the font file's bytes). */
    public void setFontHint(byte[] font) {
        this.fontHint = font;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setDrawableOk(Context context, int id) {
        this.drawableOk = context.getDrawable(id);
    }

    public void setDrawableClear(Context context, int id) {
        this.drawableClear = context.getDrawable(id);
    }

    public void setDrawableCancel(Context context, int id) {
        this.drawableCancel = context.getDrawable(id);
    }

    private static String key(int id) {
        return (String) MethodCache.resolve(id, 0, 0, id, true, null, null);
    }
}
