/*
 * Declares an empty final class with no fields or methods, so it provides no values.
 */
package com.talvaza.gurucalendarproject;

public final class AttrResIds
{
}
