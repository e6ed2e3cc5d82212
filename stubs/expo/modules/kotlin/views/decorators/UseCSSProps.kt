// Stand-in for the Expo runtime's UseCSSProps decorator, which lets React Native's style props (borders,
// background) reach the view. The host example sets no style, so it declares no prop.
package expo.modules.kotlin.views.decorators

import expo.modules.kotlin.views.ViewDefinitionBuilder

@Suppress("FunctionName")
fun ViewDefinitionBuilder<*>.UseCSSProps() {}
