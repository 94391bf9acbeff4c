// Stand-in for androidx.appcompat's AppCompatActivity, not on Maven Central.
package androidx.appcompat.app

/**
 * Extends Activity directly, unlike the real class, which extends FragmentActivity.
 */
open class AppCompatActivity : android.app.Activity()
