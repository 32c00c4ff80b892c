package dev.norletor.controlcenter.framework.presentation.setting;

/**
 * Type that generatedComponent() is cast to in onAttach. It declares no members.
 */
public interface SettingFragmentComponent {
}
