// Stand-in for androidx.appcompat's AppCompatActivity, not on Maven Central: Activity does all MainActivity calls.
package androidx.appcompat.app

open class AppCompatActivity : android.app.Activity()
