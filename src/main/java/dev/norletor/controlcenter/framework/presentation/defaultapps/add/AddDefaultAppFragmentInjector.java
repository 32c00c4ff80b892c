/*
 * Type the generated component is cast to when the fragment attaches; it declares no members.
 */
package dev.norletor.controlcenter.framework.presentation.defaultapps.add;

public interface AddDefaultAppFragmentInjector
{
}
