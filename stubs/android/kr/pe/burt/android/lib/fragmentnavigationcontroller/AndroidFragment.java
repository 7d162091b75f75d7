/*
 * Stand-in for FragmentNavigationController's AndroidFragment (no registry serves that library):
 * a Fragment whose view is the one onCreateContentView returns.
 */
package kr.pe.burt.android.lib.fragmentnavigationcontroller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class AndroidFragment extends Fragment {

    FragmentNavigationController navigationController;

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    /** The controller that presented this fragment. */
    public FragmentNavigationController getNavigationController() {
        return navigationController;
    }
}
