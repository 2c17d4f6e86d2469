/*
 * Adds no members of its own and only inherits what BaseUtils defines.
 */
package org.weldefen.baselibrary.utils;

import org.weldefen.baselibrary.BaseUtils;

public class AppInstallUtils extends BaseUtils{

}
