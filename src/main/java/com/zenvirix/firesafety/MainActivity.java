/*
 * Runs the app's single-activity shell: a toolbar, a navigation drawer and one fragment container
 * whose content changes with the chosen menu item. onCreate builds the views, links the drawer
 * toggle to the toolbar and, on a fresh start, places the home fragment in the container. Each
 * drawer tap reaches onNavigationItemSelected, which closes the drawer and swaps a new instance of
 * the matching screen into that container, recording the swap on the back stack so Back steps
 * through earlier screens. The manager and transaction fields are shared scratch state, reassigned
 * for every swap.
 */
package com.zenvirix.firesafety;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.zenvirix.firesafety.fragment.BurningDurationSolidCombustibleFragment;
import com.zenvirix.firesafety.fragment.CompartmentFlashoverCalculationFragment;
import com.zenvirix.firesafety.fragment.CompartmentOverPressureCalculationFragment;
import com.zenvirix.firesafety.fragment.DetectorResponseTimeFragment;
import com.zenvirix.firesafety.fragment.ExplosivePressureEnergyReleaseFragment;
import com.zenvirix.firesafety.fragment.FireProtectionResistanceFragment;
import com.zenvirix.firesafety.fragment.HeatReleaseRateCableTrayFireFragment;
import com.zenvirix.firesafety.fragment.HotGasLayerTemperatureFragment;
import com.zenvirix.firesafety.fragment.LiquidPoolFireFragment;
import com.zenvirix.firesafety.fragment.MainFragment;
import com.zenvirix.firesafety.fragment.RadiantHeatFluxFragment;
import com.zenvirix.firesafety.fragment.TemperatureBuoyantFirePlumeFragment;
import com.zenvirix.firesafety.fragment.ThiefOfCableFragment;
import com.zenvirix.firesafety.fragment.VisibilitySmokeFragment;
import com.zenvirix.firesafety.fragment.WallFlameHeightFragment;

/**
 * Registers itself as the drawer's item listener, so menu taps arrive in onNavigationItemSelected
 * below rather than in a separate object.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * A FragmentTransaction can be committed only once, so each swap begins a new one and
     * overwrites this field; an earlier value is never reused.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Holds the activity's support fragment manager; reassigning it before each transaction yields
     * the same manager again.
     */
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout first; every findViewById below depends on it and would return null
        // otherwise.
        setContentView(R.layout.activity_main);

        toolbar= findViewById(R.id.toolbar);
        // Makes the toolbar the action bar; the toggle built below puts its drawer icon and click
        // handling on this same toolbar.
        setSupportActionBar(toolbar);

        drawerLayout= findViewById(R.id.drawer);

        navigationView= findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);

        // The two string resources are the accessibility descriptions announced when the drawer
        // opens and closes.
        actionBarDrawerToggle= new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // As a drawer listener the toggle keeps its icon in step with the drawer's slide.
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        // Matches the icon to whether the drawer is open right now, which matters when the
        // drawer's state was restored.
        actionBarDrawerToggle.syncState();

        fragmentManager= getSupportFragmentManager();
        // Only on a fresh start: on recreation after rotation the fragment manager restores its
        // saved fragments, and a second MainFragment would be stacked in the same container.
        if (savedInstanceState == null) {
            fragmentTransaction= fragmentManager.beginTransaction();
            // Uses add rather than replace because the container is empty here; this step is not
            // put on the back stack, so Back from the first home screen leaves the activity.
            fragmentTransaction.add(R.id.container_fragment, new MainFragment());
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // Closes the drawer before the swap so the new screen is visible; DrawerLayout finds the
        // drawer by this gravity, so the navigation view must sit at the start edge in the layout.
        drawerLayout.closeDrawer(Gravity.START);

        // Plain ifs rather than else-if: the menu ids are distinct, so at most one branch runs,
        // and an id matched by none leaves the container unchanged while the drawer still closes.
        if(menuItem.getItemId()== R.id.nav_home){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            // replace removes whatever fragment the container held and adds a fresh instance, even
            // when the same item is chosen twice in a row.
            fragmentTransaction.replace(R.id.container_fragment, new MainFragment());
            // Back pops this entry and shows the previous screen. Home pushes an entry too:
            // starting at home, choosing Home, a calculator, then Home again leaves three entries,
            // so three presses return to the first home screen and a fourth closes the activity.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_burning_duration_solid_combustible){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new BurningDurationSolidCombustibleFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_compartment_over_pressure_calculation){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new CompartmentOverPressureCalculationFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_detector_response_time){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new DetectorResponseTimeFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_explosive_pressure_energy_release){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new ExplosivePressureEnergyReleaseFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_heat_release_rate_cable_tray_fire){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new HeatReleaseRateCableTrayFireFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_hot_gas_layer_temperature){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new HotGasLayerTemperatureFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_liquid_pool_fire){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new LiquidPoolFireFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_radiant_heat_flux){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new RadiantHeatFluxFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_temperature_buoyant_fire_plume){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new TemperatureBuoyantFirePlumeFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_visibility_smoke){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new VisibilitySmokeFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_wall_fire_flame_height){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new WallFlameHeightFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_compartment_flashover_calculation){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new CompartmentFlashoverCalculationFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_fire_protection_resistance){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new FireProtectionResistanceFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        if(menuItem.getItemId()== R.id.nav_thief_of_cable){
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction= fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_fragment, new ThiefOfCableFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        // Returning true marks the tapped item as the selected one in the navigation view, whether
        // or not a branch matched.
        return true;
    }
}
