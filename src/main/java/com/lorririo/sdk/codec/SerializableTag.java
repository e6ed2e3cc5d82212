package com.lorririo.sdk.codec;

import java.io.Serializable;

/**
 * Marker interface for instances which can
 * be serialized via {@link java.io.Serializable Java serialization}.
 */
public interface SerializableTag extends Serializable {
}
