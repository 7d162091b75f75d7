/*
 * Stand-in for FragmentNavigationController (no registry serves that library): presents fragments
 * one above the other in a container and carries the arguments that one hands to the next.
 */
package kr.pe.burt.android.lib.fragmentnavigationcontroller;

import android.os.Bundle;
import android.view.animation.Interpolator;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentNavigationController {

    private final FragmentManager fragmentManager;
    private final int containerId;
    private Bundle arguments = new Bundle();

    public FragmentNavigationController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    /** The transition's style and interpolator: animation is drawing work, left out here. */
    public void setPresentStyle(int presentStyle) {
    }

    public void setInterpolator(Interpolator interpolator) {
    }

    /** Shows the fragment in the container; back (the back stack) returns to the one below. */
    public void presentFragment(AndroidFragment fragment) {
        fragment.navigationController = this;
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment);
        if (fragmentManager.findFragmentById(containerId) != null) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
