/*
 * Empty serializable base for tracker objects, so they can travel as intent extras.
 */
package com.torlano.android.pojos.tracking;

import java.io.Serializable;

public abstract class AbstractTracker implements Serializable {
}
