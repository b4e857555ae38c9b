/*
 * Builds the settings screen and its sub-screens in Compose, each through Page, which supplies the
 * theme, a scaffold with a top bar and a scrolling padded column. Sub-screens collect their view
 * model's state with collectAsState and send changes back to shared screen composables through
 * FrameFunction, TwoArgFunction and Action wrappers, so what is shown always comes from the flow.
 * The main screen draws its sections through the fragment's provide calls with the current
 * composer, then lists a button for each sub-screen's navigation destination.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prisarex.lmplayground.R
import com.prisarex.lmplayground.data.SystemPromptEntity
import com.prisarex.lmplayground.settings.SettingsFragment
import java.util.Locale

/**
 * The settings screen and its sub-screens: advanced, sound and haptics, tools, system prompts, FAQ, language and privacy policy.
 */
object SettingsPages {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Page(title: String, onBack: (() -> Unit)?, content: @Composable ColumnScope.() -> Unit) {
        // MaterialTheme with no arguments applies its default colour scheme and typography.
        MaterialTheme {
            // The scaffold's padding sits outside the scroll, so content never slides under the
            // bar, while the 16 dp inside it scrolls with the content.
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = { Text(title) },
                        navigationIcon = {
                            if (onBack != null) {
                                // A null onBack leaves the bar without a navigation icon, as on
                                // the top-level pages.
                                IconButton(onClick = onBack) {
                                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_up))
                                }
                            }
                        }
                    )
                }
            ) { padding ->
                Column(
                    Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                    content = content
                )
            }
        }
    }

    @JvmStatic
    @Composable
    fun Faq(onBack: () -> Unit) {
        Page(stringResource(R.string.faq_title), onBack) {
            // Question and answer string ids in display order; each answer gets a bottom gap
            // before the next question.
            val entries = listOf(
                R.string.faq_question_1 to R.string.faq_answer_1,
                R.string.faq_question_2 to R.string.faq_answer_2,
                R.string.faq_question_3 to R.string.faq_answer_3
            )
            for ((question, answer) in entries) {
                Text(stringResource(question), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(answer), Modifier.padding(bottom = 16.dp))
            }
        }
    }

    @JvmStatic
    @Composable
    fun Language(onBack: () -> Unit) {
        val context = LocalContext.current
        Page(stringResource(R.string.language_title), onBack) {
            // Shows the default locale's language as read during composition; the button's package
            // uri names this app, so the system screen opens on its own entry.
            Text(stringResource(R.string.language_current, Locale.getDefault().displayLanguage))
            // The system's per-app language screen picks the app's locale.
            TextButton(onClick = {
                context.startActivity(
                    Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", context.packageName, null))
                )
            }) {
                Text(stringResource(R.string.language_open_settings))
            }
        }
    }

    @JvmStatic
    @Composable
    fun PrivacyPolicy() {
        // No back button, since onBack is null.
        Page(stringResource(R.string.privacy_policy_title), null) {
            Text(stringResource(R.string.privacy_policy_text))
        }
    }

    @JvmStatic
    @Composable
    fun Advanced(viewModel: AdvancedViewModel, onBack: () -> Unit) {
        Page(stringResource(R.string.advanced_title), onBack) {
            val enabled by viewModel.enabled.collectAsState()
            // The switch shows the collected value, so a tap takes effect on screen only once
            // setEnabled makes the flow emit.
            ToggleScreens.Toggle(enabled, FrameFunction { viewModel.setEnabled(it as Boolean) })
        }
    }

    @JvmStatic
    @Composable
    fun SoundHaptic(viewModel: SoundHapticViewModel) {
        Page(stringResource(R.string.sound_haptic_title), null) {
            val haptic by viewModel.hapticEnabled.collectAsState()
            val sound by viewModel.soundEnabled.collectAsState()
            // Each switch writes through its own setter; the two flows are collected separately,
            // so either can change alone.
            ContextOps.HapticSwitches(
                haptic,
                sound,
                FrameFunction { viewModel.setHapticEnabled(it as Boolean) },
                FrameFunction { viewModel.setSoundEnabled(it as Boolean) }
            )
        }
    }

    @JvmStatic
    @Composable
    fun Tools(viewModel: ToolsViewModel) {
        Page(stringResource(R.string.tools_title), null) {
            val status by viewModel.toolStatus.collectAsState()
            // The callback casts the tool name to String and the flag to Boolean before passing
            // them on.
            ToolScreens.ToolList(
                viewModel.tools,
                status,
                TwoArgFunction { name, enabled -> viewModel.setToolEnabled(name as String, enabled as Boolean) }
            )
        }
    }

    @JvmStatic
    @Composable
    fun SystemPrompts(viewModel: ChatSession) {
        Page(stringResource(R.string.system_prompts_title), null) {
            val prompts by viewModel.prompts.collectAsState()
            // Holds the prompt being edited, PromptState(null) for a new one, or null when none;
            // it lives only in this composition.
            var dialog by remember { mutableStateOf<PromptState?>(null) }
            PromptScreens.PromptList(prompts, FrameFunction { dialog = PromptState(it as SystemPromptEntity) }, onAdd = Action { dialog = PromptState(null) })
            // Saving, editing, deleting or cancelling each set dialog back to null after the view
            // model call; delete passes only the prompt's id.
            PromptScreens.PromptDialog(
                dialog,
                FrameFunction { viewModel.save(it as String); dialog = null },
                TwoArgFunction { prompt, text -> viewModel.edit(prompt as SystemPromptEntity, text as String); dialog = null },
                FrameFunction { viewModel.delete((it as SystemPromptEntity).id); dialog = null },
                Action { dialog = null }
            )
        }
    }

    /** The settings screen: its sections, then a way to each sub-screen. */
    @JvmStatic
    @Composable
    fun Settings(fragment: SettingsFragment) {
        Page(stringResource(R.string.settings_title), null) {
            // The fragment's provide calls take the composer and changed flags directly, so the
            // current composer is captured here and each section renders into this column in
            // order.
            val composer = currentComposer
            fragment.provideModelSection(0, composer)
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            fragment.provideToggle(0, composer)
            fragment.provideHapticSwitches(0, composer)
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            fragment.providePromptSection(0, composer)
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            fragment.provideToolsList(0, composer)
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            // A new NavigationController is built on each composition of this page.
            val navigation = NavigationController(NavControllers.forFragment(fragment))
            // Buttons appear in list order, each sending its destination id through
            // SettingsFragment.navigateIfSettingsCurrent.
            for ((title, destination) in listOf(
                R.string.advanced_title to R.id.nav_advanced,
                R.string.sound_haptic_title to R.id.nav_sound_haptic,
                R.string.system_prompts_title to R.id.nav_system_prompts,
                R.string.tools_title to R.id.nav_tools,
                R.string.language_title to R.id.nav_language,
                R.string.faq_title to R.id.nav_faq,
                R.string.privacy_policy_title to R.id.nav_privacy_policy
            )) {
                TextButton(onClick = { SettingsFragment.navigateIfSettingsCurrent(navigation, destination) }) {
                    Text(stringResource(title))
                }
            }
        }
    }
}
