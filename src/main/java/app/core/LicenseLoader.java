/*
 * Runs one of two tasks for a LicenseSettingsActivity, chosen by variant when b() is called.
 * Variant 0 reads a JSON manifest from the app assets and, for each entry in its "components"
 * array, loads the named license file. It returns a list of wa.d_2 values built from the component
 * name and its text, in manifest order. Any other variant triggers the activity's back action and
 * returns wa.k_2.a. Checked exceptions from asset and JSON access leave b() unwrapped through
 * sneakyThrow.
 */
package app.core;

import dev.octopus.ime.settings.LicenseSettingsActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LicenseLoader extends kb.j_2 implements jb.a_2 {

    /**
     * 0 selects license loading; every other value selects the back action.
     */
    public final int variant;

    public final LicenseSettingsActivity activity;

    public LicenseLoader(LicenseSettingsActivity activity, int variant) {
        super(0);
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        try {
            switch (variant) {
                case 0: {
                    // Reads the bundled license manifest and every license text it lists.
                    InputStream open = activity.getAssets().open("octopus/licenses/manifest.json");
                    Charset charset = pb.a_2.a;
                    InputStreamReader inputStreamReader = new InputStreamReader(open, charset);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    String manifestText;
                    try {
                        // On a read failure the reader and the error are handed to m.b_2.H before
                        // rethrowing; only a successful read reaches the explicit close below.
                        manifestText = r.v_2.z(bufferedReader);
                    } catch (Throwable e) {
                        m.b_2.H(bufferedReader, e);
                        throw e;
                    }
                    bufferedReader.close();
                    // The manifest must be a JSON object with a "components" array, or
                    // getJSONArray throws JSONException out of b().
                    JSONArray jsonArray = new JSONObject(manifestText).getJSONArray("components");
                    mb.a_2 indices = x.g_2.G(0, jsonArray.length());
                    ArrayList<wa.d_2> arrayList = new ArrayList<>(xa.m_2.X(indices, 10));
                    mb.b_2 it = (mb.b_2) indices.iterator();
                    while (it.c) {
                        // Each entry needs string "component" and "file" keys; the file is
                        // resolved under octopus/licenses/, so "file": "a.txt" opens
                        // octopus/licenses/a.txt.
                        JSONObject jsonObject = jsonArray.getJSONObject(it.nextInt());
                        String component = jsonObject.getString("component");
                        InputStream open2 = activity.getAssets().open("octopus/licenses/" + jsonObject.getString("file"));
                        InputStreamReader inputStreamReader2 = new InputStreamReader(open2, charset);
                        BufferedReader bufferedReader2 = new BufferedReader(inputStreamReader2, 8192);
                        String licenseText;
                        try {
                            licenseText = r.v_2.z(bufferedReader2);
                        } catch (Throwable e) {
                            m.b_2.H(bufferedReader2, e);
                            throw e;
                        }
                        bufferedReader2.close();
                        arrayList.add(new wa.d_2(component, licenseText));
                    }
                    return arrayList;
                }
                default: {
                    int stable = LicenseSettingsActivity.$stable;
                    activity.onBackPressed();
                    return wa.k_2.a;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including IOException and JSONException, reaches the caller as the
            // original throwable.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
