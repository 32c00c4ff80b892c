package dev.norletor.controlcenter.framework.presentation.setting;

/**
 * Type that a() is cast to in onAttach. It declares no members.
 */
public interface SettingFragmentComponent {
}
