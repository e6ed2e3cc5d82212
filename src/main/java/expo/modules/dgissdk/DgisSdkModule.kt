/*
 * Registers the DgisSdk Expo module, which exposes DgisSdkView to JavaScript, forwards each prop
 * to a setter or field on that view, and routes the focus and blur async calls to it. On module
 * creation it initializes the DGis SDK with the React context and stores the result in the
 * SdkContext singleton.
 */
package expo.modules.dgissdk

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import expo.modules.kotlin.views.decorators.UseCSSProps
import ru.alneria.sdk.DGis

class DgisSdkModule : Module() {
  // Each module class must implement the definition function. The definition consists of components
  // that describes the module's functionality and behavior.
  // See https://docs.expo.dev/modules/module-api for more details about available components.
  override fun definition() = ModuleDefinition {
    Name("DgisSdk")

    View(DgisSdkView::class) {
      UseCSSProps()

      Events("onTaskPress")

      Prop("polylines") { view: DgisSdkView, prop: ArrayList<String> ->
        view.setPolylines(prop)
      }

      Prop("tasksData") { view: DgisSdkView, prop: ArrayList<Task> ->
        view.setTasks(prop)
      }

      Prop("unloadingPoint") { view: DgisSdkView, point: Point? ->
        view.setUnloadingPoint(point)
      }

      Prop("showOwnLocation") { view: DgisSdkView, show: Boolean ->
        view.showOwnLocation = show
      }

      // Only a true value acts; setting the prop back to false does not show the controls again.
      Prop("hideControls") { view: DgisSdkView, hide: Boolean ->
        if (hide) {
          view.hideControls()
        }
      }

      AsyncFunction("focus") { view: DgisSdkView, id: Long ->
        view.focusTask(id)
      }

      AsyncFunction("blur") { view: DgisSdkView ->
        view.blurTasks()
      }
    }

    OnCreate {
      // Module creation fails outright when no React context exists, so the SDK is never
      // initialized without one.
      val context = appContext.reactContext ?: throw IllegalStateException("React context is null")
      SdkContext.getInstance().sdkContext = DGis.initialize(context)
    }
  }
}
