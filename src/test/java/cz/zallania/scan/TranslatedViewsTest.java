/*
 * Switches the login screen to Czech through the library and checks that translated texts reach
 * attributes of inflated framework, AndroidX and Material views, menus inflated through several
 * entry points, and framework and AndroidX preference screens. The last test shows that view
 * transformers registered both before and after the library starts act on inflated views, in the
 * order they were registered.
 */
package cz.zallania.scan;

import android.content.Context;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.quarobex.android.Quarobex;
import com.quarobex.android.QuarobexViewTransformer;

import cz.zallania.scan.views.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TranslatedViewsTest extends AppTestBase {

    /**
     * Expected titles in the order titles() reads them: the first, second and third item, then the
     * first item of the third item's submenu.
     */
    private static final List<String> CZECH_MENU = Arrays.asList("OK", "Zrušit", "Zpět", "Další");

    private LoginActivity czechLogin() throws Exception {
        ActivityController<LoginActivity> login = loginWithStrings();
        // Index 1 is Czech; loginWithStrings has already waited for the strings, so the assertions
        // that follow need no further wait.
        chooseLanguage(login, 1);
        return login.get();
    }

    /**
     * Fixed to the translated_menu shape: a menu with fewer than three items, or no submenu on the
     * third, throws instead of failing the comparison.
     */
    private static List<String> titles(Menu menu) {
        return Arrays.asList(menu.getItem(0).getTitle().toString(), menu.getItem(1).getTitle().toString(),
                menu.getItem(2).getTitle().toString(), menu.getItem(2).getSubMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void inflatedViewsGetTranslatedTexts() throws Exception {
        LoginActivity login = czechLogin();
        // Material views need a Material theme; the activity's inflater still creates them.
        Context themed = new ContextThemeWrapper(login, com.google.android.material.R.style.Theme_MaterialComponents_Light);
        // With a null root the inflated tree is returned unattached, and its root is the layout's
        // own top view.
        View views = LayoutInflater.from(login).cloneInContext(themed).inflate(R.layout.translated_views, null);

        TextView text = views.findViewById(R.id.translatedText);
        assertEquals("Přihlásit", text.getText().toString());
        // Both the text and the hint of one TextView are translated, so the library handles more
        // than the text attribute.
        assertEquals("Uživatelské jméno", text.getHint().toString());
        assertEquals("Produkt", ((Toolbar) views.findViewById(R.id.frameworkToolbar)).getTitle().toString());
        assertEquals("Zpět", ((androidx.appcompat.widget.Toolbar) views.findViewById(R.id.androidxToolbar)).getTitle().toString());
        Menu tabs = ((BottomNavigationView) views.findViewById(R.id.bottomNavigation)).getMenu();
        // The bottom navigation holds only the first two entries, so only a sublist is compared.
        assertEquals(CZECH_MENU.subList(0, 2), Arrays.asList(tabs.getItem(0).getTitle().toString(), tabs.getItem(1).getTitle().toString()));
        assertEquals(CZECH_MENU, titles(((NavigationView) views.findViewById(R.id.navigation)).getMenu()));
    }

    @Test
    public void menusInflateWithTranslatedTitles() throws Exception {
        LoginActivity login = czechLogin();
        PopupMenu popup = new PopupMenu(login, login.findViewById(R.id.btnLogin));
        // The activity's own MenuInflater already yields Czech titles without any library call.
        login.getMenuInflater().inflate(R.menu.translated_menu, popup.getMenu());
        assertEquals(CZECH_MENU, titles(popup.getMenu()));

        // Each pass takes a new PopupMenu and one library entry point: way 0 inflates into the
        // popup directly, way 1 makes an inflater for the popup, and way 2 gets the activity's
        // inflater from the library.
        for (int way = 0; way < 3; way++) {
            PopupMenu other = new PopupMenu(login, login.findViewById(R.id.btnLogin));
            if (way == 0) Quarobex.popupMenuInflate(other, R.menu.translated_menu);
            if (way == 1) Quarobex.createMenuInflater(other).inflate(R.menu.translated_menu, other.getMenu());
            if (way == 2) Quarobex.getMenuInflater(login).inflate(R.menu.translated_menu, other.getMenu());
            assertEquals(CZECH_MENU, titles(other.getMenu()));
        }
    }

    @Test
    @SuppressWarnings("deprecation")
    public void frameworkPreferencesAreTranslated() throws Exception {
        LoginActivity login = czechLogin();
        // The framework PreferenceManager constructor and inflateFromResource are hidden API, so
        // both are reached by reflection; a null root makes inflation build a new screen.
        PreferenceManager manager = ReflectionHelpers.callConstructor(PreferenceManager.class, ClassParameter.from(Context.class, login));
        PreferenceScreen screen = ReflectionHelpers.callInstanceMethod(manager, "inflateFromResource",
                ClassParameter.from(Context.class, login), ClassParameter.from(int.class, R.xml.translated_preferences),
                ClassParameter.from(PreferenceScreen.class, null));
        // The screen is translated after inflation and is given the XML resource it was inflated
        // from; the last argument is null.
        Quarobex.translatePreferences(login, screen, R.xml.translated_preferences, null);
        android.preference.PreferenceGroup category = (android.preference.PreferenceGroup) screen.getPreference(0);
        assertEquals("Produkt", category.getTitle().toString());
        assertEquals("Šarže", category.getPreference(0).getTitle().toString());
        assertEquals("Lot", category.getPreference(0).getSummary().toString());
        // The dialog title of an EditTextPreference is checked along with its title and summary.
        assertEquals("Šarže", ((android.preference.EditTextPreference) category.getPreference(0)).getDialogTitle().toString());
        assertEquals("Hmotnost", screen.getPreference(1).getTitle().toString());
        assertEquals("Množství", screen.getPreference(1).getSummary().toString());
    }

    @Test
    public void androidxPreferencesAreTranslated() throws Exception {
        LoginActivity login = czechLogin();
        androidx.preference.PreferenceManager manager = new androidx.preference.PreferenceManager(login);
        // The AndroidX manager inflates through public API, so no reflection is needed; the same
        // translatePreferences call serves both kinds of screen.
        androidx.preference.PreferenceScreen screen = manager.inflateFromResource(login, R.xml.translated_preferences, null);
        Quarobex.translatePreferences(login, screen, R.xml.translated_preferences, null);
        androidx.preference.PreferenceGroup category = (androidx.preference.PreferenceGroup) screen.getPreference(0);
        assertEquals("Produkt", category.getTitle().toString());
        assertEquals("Šarže", category.getPreference(0).getTitle().toString());
        assertEquals("Šarže", ((androidx.preference.EditTextPreference) category.getPreference(0)).getDialogTitle().toString());
        assertEquals("Množství", screen.getPreference(1).getSummary().toString());
    }

    /** Marks every ImageView it is given with the word it is made with. */
    private static class MarkingTransformer implements QuarobexViewTransformer {
        private final String mark;

        MarkingTransformer(String mark) {
            this.mark = mark;
        }

        public boolean isSupportedType(Object view) {
            return view instanceof ImageView;
        }

        public boolean shouldRegister() {
            return true;
        }

        public View transform(Context context, View view, AttributeSet attrs) {
            // Appends instead of replacing, so the result shows each mark in the order the
            // transformers ran: null plus before gives before, and then +after gives before+after.
            view.setContentDescription(view.getContentDescription() == null ? mark : view.getContentDescription() + mark);
            return view;
        }
    }

    @Test
    public void transformersRegisteredBeforeAndAfterInitTakePart() throws Exception {
        // With impl cleared the library is not yet started, so the first transformer is registered
        // before startLogin starts it.
        Quarobex.impl = null;
        Quarobex.registerTransformer(new MarkingTransformer("before"));
        LoginActivity login = startLogin().get();
        // The activity's layout is inflated after only the first registration, so only before is
        // set.
        assertEquals("before", login.findViewById(R.id.imageView).getContentDescription().toString());
        Quarobex.registerTransformer(new MarkingTransformer("+after"));
        // A new inflation after the second registration runs both transformers, the earlier one
        // first.
        View views = login.getLayoutInflater().inflate(R.layout.activity_login, null);
        assertEquals("before+after", views.findViewById(R.id.imageView).getContentDescription().toString());
    }
}
