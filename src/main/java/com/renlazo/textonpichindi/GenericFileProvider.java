/*
 * Subclasses FileProvider with no added behavior, giving it its own class name.
 */
package com.renlazo.textonpichindi;

public class GenericFileProvider extends androidx.core.content.FileProvider {


}
