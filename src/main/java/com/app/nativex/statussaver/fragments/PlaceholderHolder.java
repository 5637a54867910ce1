/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.app.nativex.statussaver.fragments;

class PlaceholderHolder
{
}
