package com.raltelin.up.ua.android.collection;

import com.raltelin.util.collection.WlCollectionFactory;

/**
 * The collections of the Android platform: those of the Java library serve as they are.
 */
public final class AndroidCollectionFactory extends WlCollectionFactory {
}
