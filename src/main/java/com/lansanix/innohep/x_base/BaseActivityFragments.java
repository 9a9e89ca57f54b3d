/*
 * Adds fragment navigation inside one container chosen by the subclass, on top of the base startup
 * order. Each attached fragment is tracked by a weak reference. When the back stack changes, the
 * last tracked fragment that is still visible gets onResume called again. setFragment clears the
 * whole back stack before replacing the container's content. The add methods stack fragments with
 * slide animations and back entries named by title, which the back key pops before leaving the
 * activity.
 */
package com.lansanix.innohep.x_base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.lansanix.innohep.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//a base activity with easy methods to add/set a fragment
public abstract class BaseActivityFragments extends BaseActivity {

    /**
     * Filled by onAttachFragment and null until the first attach; weak references let detached
     * fragments be garbage collected.
     */
    ArrayList<WeakReference<Fragment>> fragmentsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment currentFragment = null;
                List<Fragment> fragments = getFragments();
                // Scans from the end so the most recently attached visible fragment wins; with A
                // and B both visible, B is picked.
                for (int i = (fragments.size() - 1); i >= 0; i--) {
                    currentFragment = fragments.get(i);
                    if (currentFragment != null) break;
                }
                if (currentFragment != null) {
                    // Lets the fragment uncovered by a pop refresh itself, since fragments added
                    // on top leave it in place.
                    currentFragment.onResume();
                }
            }
        });
    }

    @Override
    public void onAttachFragment(final Fragment fragment) {
        if (fragmentsList == null) fragmentsList = new ArrayList<>();
        fragmentsList.add(new WeakReference<>(fragment));
    }

    private ArrayList<Fragment> getFragments() {

        ArrayList<Fragment> fragments = new ArrayList<>();

        for (WeakReference<Fragment> r : fragmentsList) {
            Fragment frag = r.get();

            // Collected fragments return null and hidden or detached ones fail isVisible, so both
            // are skipped.
            if (frag != null && frag.isVisible()) {
                fragments.add(frag);
            }
        }
        return fragments;
    }

    public void setFragment(BaseFragment fragment) {
        // A null name with the inclusive flag empties the entire back stack, so the new fragment
        // becomes the root.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(getFragmentContainerId(), fragment).commit();
    }

    public void addFragment(BaseFragment fragment, boolean left) {
        if (left) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Enter and pop-enter share one slide, and exit and pop-exit share the other.
            transaction.setCustomAnimations(R.animator.slide_in_from_left,
                    R.animator.slide_out_to_left,
                    R.animator.slide_in_from_left,
                    R.animator.slide_out_to_left
            );
            // add keeps the fragment below in place instead of removing it.
            transaction.add(getFragmentContainerId(), fragment)
                    .addToBackStack(fragment.getTitle())
                    .commit();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.animator.slide_in_from_right,
                    R.animator.slide_out_to_right,
                    R.animator.slide_in_from_right,
                    R.animator.slide_out_to_right
            );
            transaction.add(getFragmentContainerId(), fragment)
                    .addToBackStack(fragment.getTitle())
                    .commit();
        }
    }


    public void addCodeFragment(BaseFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Same as addFragment but slides vertically from the bottom.
        transaction.setCustomAnimations(R.animator.slide_in_from_down,
                R.animator.slide_out_to_down,
                R.animator.slide_in_from_down,
                R.animator.slide_out_to_down
        );
        transaction.add(getFragmentContainerId(), fragment)
                .addToBackStack(fragment.getTitle())
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Back first undoes the latest added fragment, which fires the listener set in onCreate;
        // only an empty stack falls through to the default handling.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Container view id that every transaction here targets, so it must exist in the subclass
     * layout.
     */
    protected abstract int getFragmentContainerId();

}
